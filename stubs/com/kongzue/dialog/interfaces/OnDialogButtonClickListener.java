// Stand-in for Kongzue DialogV3's OnDialogButtonClickListener (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Returns true to keep the dialog open; false lets it close. */
    boolean onClick(BaseDialog baseDialog, View v);
}
