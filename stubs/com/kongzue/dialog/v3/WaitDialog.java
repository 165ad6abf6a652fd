// Stand-in for Kongzue DialogV3's WaitDialog (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

/** A small progress dialog the user cannot close; TipDialog.dismiss() closes it. */
public class WaitDialog extends TipDialog {

    /** Replaces any wait dialog already showing. An empty message shows only the spinner. */
    public static TipDialog show(AppCompatActivity context, String message) {
        TipDialog.dismiss();
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.context = context;

        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
        }

        AppCompatDialog appDialog = new AppCompatDialog(context);
        appDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        appDialog.setContentView(content);
        appDialog.setCancelable(false);
        waitDialog.dialog = appDialog;
        showing = waitDialog;
        waitDialog.show();
        return waitDialog;
    }
}
