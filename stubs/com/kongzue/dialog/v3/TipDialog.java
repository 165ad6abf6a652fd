// Stand-in for Kongzue DialogV3's TipDialog (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import com.kongzue.dialog.util.BaseDialog;

/** Keeps track of the one wait dialog on screen. */
public class TipDialog extends BaseDialog {
    /** The wait dialog now showing, or null. */
    protected static TipDialog showing;

    protected TipDialog() {
    }

    /** Closes the wait dialog now showing, if any. */
    public static void dismiss() {
        TipDialog current = showing;
        showing = null;
        if (current != null) {
            current.doDismiss();
        }
    }
}
