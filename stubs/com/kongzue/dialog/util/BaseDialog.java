// Stand-in for Kongzue DialogV3's BaseDialog (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.util;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/** Holds one platform dialog shown over an activity. */
public abstract class BaseDialog {
    protected AppCompatActivity context;
    protected Dialog dialog;

    /** Shows the dialog, unless it is already showing or its activity is going away. */
    public void show() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        dialog.show();
    }

    /** Closes the dialog if it is showing. */
    public void doDismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is already gone, so the dialog is gone with it.
        }
    }
}
