// Stand-in for Kongzue DialogV3's CustomDialog (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.kongzue.dialog.util.BaseDialog;

/** A dialog whose content is an app layout, bound by the caller before it shows. */
public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    /** Inflates the layout, lets onBindView set it up, and shows the dialog at once. */
    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.context = context;
        AppCompatDialog appDialog = new AppCompatDialog(context);
        appDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A throwaway parent keeps the layout's own width and height.
        View view = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        appDialog.setContentView(view);
        Window window = appDialog.getWindow();
        if (window != null) {
            // The layout draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        customDialog.dialog = appDialog;
        if (onBindView != null) {
            onBindView.onBind(customDialog, view);
        }
        customDialog.show();
        return customDialog;
    }

    /** With false, neither the back key nor a touch outside closes the dialog. */
    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
