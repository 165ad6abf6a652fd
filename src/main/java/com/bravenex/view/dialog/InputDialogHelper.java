/*
 * Shows a single-field text-input dialog from a fixed layout and hands the typed text to a
 * caller-supplied callback. showInputDialog passes its arguments through a lambda to
 * bindInputDialog, which fills the title and message views and attaches the click handlers. Cancel
 * taps go to dismissDialog, and OK taps go to submitInput. Only the cancel path closes the dialog
 * itself; on OK, closing is left to the InputOkListener, which receives the dialog for that
 * purpose.
 */
package com.bravenex.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravenex.base.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InputDialogHelper {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Holds the whole API; callers reach it through the static InputDialogHelper.Companion field,
     * and the private constructor keeps that field the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        // Fills the inflated input dialog layout and wires up its buttons.
        private static final void bindInputDialog(String title, String message, String cancelButton, String okButton, InputOkListener okListener, com.kongzue.dialog.v3.CustomDialog dialog, View v) {
            TextView titleTv = v.findViewById(R.id.titleTv);
            TextView messageTv = v.findViewById(R.id.messageTv);
            EditText editView = v.findViewById(R.id.editView);
            TextView cancelBt = v.findViewById(R.id.cancelBt);
            TextView okBt = v.findViewById(R.id.okBt);
            titleTv.setText(title);
            messageTv.setText(message);
            // A null or empty cancel label adds no handler and no visibility change, so the cancel
            // button keeps whatever state the layout gives it.
            if (cancelButton != null && cancelButton.length() != 0) {
                cancelBt.setVisibility(View.VISIBLE);
                cancelBt.setText(cancelButton);
                cancelBt.setOnClickListener(clickedView -> dismissDialog(dialog, clickedView));
            }
            okBt.setText(okButton);
            // With a null listener the OK button has no click handler, so tapping it does nothing.
            // The OK path never calls doDismiss() here; the listener receives the dialog and decides what
            // happens to it.
            if (okListener != null) {
                okBt.setOnClickListener(clickedView -> submitInput(okListener, editView, dialog, clickedView));
            }
        }

        private static final void dismissDialog(com.kongzue.dialog.v3.CustomDialog dialog, View v) {
            dialog.doDismiss();
        }

        private static final void submitInput(InputOkListener okListener, EditText editView, com.kongzue.dialog.v3.CustomDialog dialog, View v) {
            // The field is read at tap time, so the listener gets the text as it stands then; an
            // empty field yields an empty string, not null.
            String editStr = editView.getText().toString();
            okListener.onOkListener(editStr, dialog);
        }

        public final void showInputDialog(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @NotNull String okButton, @Nullable String cancelButton, @Nullable InputOkListener okListener) {
            com.kongzue.dialog.v3.CustomDialog.show(activity, R.layout.dialog_my_inputdialog,
                    (dialog, v) -> bindInputDialog(title, message, cancelButton, okButton, okListener, dialog, v)).show();
        }
    }

    /**
     * Implementers get the current text and the dialog, and must call doDismiss() themselves if
     * the dialog should close after OK.
     */
    public interface InputOkListener {
        void onOkListener(@NotNull String editStr, @NotNull com.kongzue.dialog.v3.CustomDialog dialog);
    }
}
