/*
 * Shows non-cancelable dialogs with a title, a message, an OK button and an optional cancel
 * button, all built from one shared layout. Each of the three public show methods passes its
 * arguments to a matching private bind method. That method looks up the four views, sets their
 * text and attaches click handlers. Every OK handler first calls the caller's optional listener
 * with the OK button, then dismisses the dialog. The cancel handler only dismisses, except in the
 * variant that first forwards the tap to noListener.
 */
package com.bravenex.view.dialog;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.v3.CustomDialog;
import com.bravenex.base.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageDialogHelper {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Holds the whole API; callers reach it through the static MessageDialogHelper.Companion
     * field, and the private constructor keeps that field the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        // Fills the inflated message dialog layout and wires up its buttons.
        private static final void bindMessageDialog(String title, String message, String cancelButton, String okButton, View.OnClickListener okListener, CustomDialog dialog, View v) {
            TextView titleTv = v.findViewById(R.id.titleTv);
            TextView messageTv = v.findViewById(R.id.messageTv);
            TextView cancelBt = v.findViewById(R.id.cancelBt);
            TextView okBt = v.findViewById(R.id.okBt);
            titleTv.setText(title);
            messageTv.setText(message);
            // A null or empty cancel label leaves the cancel button in its layout state with no
            // listener.
            if (cancelButton != null && cancelButton.length() != 0) {
                cancelBt.setVisibility(View.VISIBLE);
                cancelBt.setText(cancelButton);
                cancelBt.setOnClickListener(clickedView -> dismissOnCancel(dialog, clickedView));
            }
            okBt.setText(okButton);
            // OK always gets a handler, even when okListener is null, so doDismiss() still runs on every
            // OK tap.
            okBt.setOnClickListener(clickedView -> onOkClicked(okListener, okBt, dialog, clickedView));
        }

        /**
         * The clicked view is ignored; this handler exists only to close the dialog.
         */
        private static final void dismissOnCancel(CustomDialog dialog, View v) {
            dialog.doDismiss();
        }

        private static final void onOkClicked(View.OnClickListener okListener, TextView okBt, CustomDialog dialog, View v) {
            View.OnClickListener onClickListener = okListener;
            if (onClickListener != null) {
                // The listener receives okBt, the same view this handler is attached to, rather
                // than the v parameter.
                onClickListener.onClick(okBt);
            }
            // The caller's listener runs before doDismiss(). If it throws, doDismiss() is not reached.
            dialog.doDismiss();
        }

        // Same as bindMessageDialog, but with a styled message text.
        private static final void bindSpannableDialog(String title, SpannableStringBuilder message, String cancelButton, String okButton, View.OnClickListener okListener, CustomDialog dialog, View v) {
            TextView titleTv = v.findViewById(R.id.titleTv);
            TextView messageTv = v.findViewById(R.id.messageTv);
            TextView cancelBt = v.findViewById(R.id.cancelBt);
            TextView okBt = v.findViewById(R.id.okBt);
            titleTv.setText(title);
            // A SpannableStringBuilder is passed to setText as a CharSequence, so any spans it
            // carries are shown on the message view.
            messageTv.setText(message);
            if (cancelButton != null && cancelButton.length() != 0) {
                cancelBt.setVisibility(View.VISIBLE);
                cancelBt.setText(cancelButton);
                cancelBt.setOnClickListener(clickedView -> dismissSpannableOnCancel(dialog, clickedView));
            }
            okBt.setText(okButton);
            // Follows the same order as the plain message variant: the optional listener runs
            // first, then the dialog is dismissed.
            okBt.setOnClickListener(clickedView -> onSpannableOkClicked(okListener, okBt, dialog, clickedView));
        }

        private static final void dismissSpannableOnCancel(CustomDialog dialog, View v) {
            dialog.doDismiss();
        }

        /**
         * Matches onOkClicked: a null listener is skipped, and the dialog is still dismissed after
         * a listener returns normally.
         */
        private static final void onSpannableOkClicked(View.OnClickListener okListener, TextView okBt, CustomDialog dialog, View v) {
            View.OnClickListener onClickListener = okListener;
            if (onClickListener != null) {
                onClickListener.onClick(okBt);
            }
            dialog.doDismiss();
        }

        // Same as bindMessageDialog, but the cancel button also notifies a listener.
        private static final void bindDialogWithCancelListener(String title, String message, String cancelButton, String okButton, View.OnClickListener noListener, View.OnClickListener okListener, CustomDialog dialog, View v) {
            TextView titleTv = v.findViewById(R.id.titleTv);
            TextView messageTv = v.findViewById(R.id.messageTv);
            TextView cancelBt = v.findViewById(R.id.cancelBt);
            TextView okBt = v.findViewById(R.id.okBt);
            titleTv.setText(title);
            messageTv.setText(message);
            if (cancelButton != null && cancelButton.length() != 0) {
                cancelBt.setVisibility(View.VISIBLE);
                cancelBt.setText(cancelButton);
                // This handler is only attached when the cancel label is non-empty, so with a null
                // or empty label noListener is never called.
                cancelBt.setOnClickListener(clickedView -> onCancelClicked(noListener, cancelBt, dialog, clickedView));
            }
            okBt.setText(okButton);
            // The OK path here is the same as in the other two variants and never touches
            // noListener.
            okBt.setOnClickListener(clickedView -> onConfirmClicked(okListener, okBt, dialog, clickedView));
        }

        private static final void onCancelClicked(View.OnClickListener noListener, TextView cancelBt, CustomDialog dialog, View v) {
            // noListener is called with no null check. A null listener throws a
            // NullPointerException on the cancel tap, and doDismiss() is then skipped.
            noListener.onClick(cancelBt);
            dialog.doDismiss();
        }

        /**
         * Matches onOkClicked: the optional listener is called with okBt, then the dialog is
         * dismissed.
         */
        private static final void onConfirmClicked(View.OnClickListener okListener, TextView okBt, CustomDialog dialog, View v) {
            View.OnClickListener onClickListener = okListener;
            if (onClickListener != null) {
                onClickListener.onClick(okBt);
            }
            dialog.doDismiss();
        }

        /**
         * Use this variant when the message needs styling; title and button labels stay plain
         * strings.
         */
        public final void showSpannableMessageDialog(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull SpannableStringBuilder message, @NotNull String okButton, @Nullable String cancelButton, @Nullable View.OnClickListener okListener) {
            // All three message variants share one layout and pass false to setCancelable before
            // show(). The input dialog uses its own layout and does not call setCancelable.
            com.kongzue.dialog.v3.CustomDialog.show(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindSpannableDialog(title, message, cancelButton, okButton, okListener, dialog, v)).setCancelable(false).show();
        }

        /**
         * The bind lambda captures every argument, so the dialog's views are filled from these
         * values when CustomDialog calls it with the dialog and its view.
         */
        public final void showMessageDialog(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @NotNull String okButton, @Nullable String cancelButton, @Nullable View.OnClickListener okListener) {
            com.kongzue.dialog.v3.CustomDialog.show(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindMessageDialog(title, message, cancelButton, okButton, okListener, dialog, v)).setCancelable(false).show();
        }

        /**
         * noListener is only reached through the cancel button, so it has an effect only when
         * cancelButton is a non-empty label.
         */
        public final void showMessageDialogWithCancelListener(@NotNull AppCompatActivity activity, @NotNull String title, @NotNull String message, @NotNull String okButton, @Nullable String cancelButton, @Nullable View.OnClickListener okListener, @NotNull View.OnClickListener noListener) {
            com.kongzue.dialog.v3.CustomDialog.show(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindDialogWithCancelListener(title, message, cancelButton, okButton, noListener, okListener, dialog, v)).setCancelable(false).show();
        }
    }
}
