// Stand-in for Kongzue DialogV3's MessageDialog (not served by any registry here): only the members this app calls.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

/** An alert with a title, a message, an OK button and an optional cancel button. */
public class MessageDialog extends BaseDialog {
    private CharSequence okButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDismissListener onDismissListener;

    /** Shows the dialog at once. With cancelButton null there is no cancel button. */
    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton) {
        final MessageDialog messageDialog = new MessageDialog();
        messageDialog.context = context;
        messageDialog.okButton = okButton;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        AlertDialog alert = builder.create();
        // Creating now makes the buttons exist before the dialog shows.
        alert.create();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(messageDialog::onOkClick);
        alert.setOnDismissListener(d -> {
            if (messageDialog.onDismissListener != null) {
                messageDialog.onDismissListener.onDismiss();
            }
        });
        messageDialog.dialog = alert;
        messageDialog.show();
        return messageDialog;
    }

    private void onOkClick(View v) {
        boolean keepOpen = onOkButtonClickListener != null && onOkButtonClickListener.onClick(this, v);
        if (!keepOpen) {
            doDismiss();
        }
    }

    /** The listener returns true to keep the dialog open. */
    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /** Changes the OK button's text, also while the dialog is showing. */
    public MessageDialog setOkButton(String text) {
        this.okButton = text;
        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setText(text);
        }
        return this;
    }

    public CharSequence getOkButton() {
        return okButton;
    }
}
