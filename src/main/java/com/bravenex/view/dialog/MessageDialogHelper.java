package com.bravenex.view.dialog;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.c.b_2;
import com.bravenex.base.R;

import h.e.a.d_2;
import h.e.a.e_2;

/**
 * Entry points for two-button message dialogs, reached through the single Companion instance.
 */
public final class MessageDialogHelper {
    @d_2
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        // Fills the inflated message dialog layout and wires up its buttons.
        private static final void bindMessageDialog(String $title, String $message, String $cancelButton, String $okButton, View.OnClickListener $okListener, b_2 dialog, View v) {
            TextView titleTv = (TextView) v.findViewById(R.id.titleTv);
            TextView messageTv = (TextView) v.findViewById(R.id.messageTv);
            TextView cancelBt = (TextView) v.findViewById(R.id.cancelBt);
            TextView okBt = (TextView) v.findViewById(R.id.okBt);
            titleTv.setText($title);
            messageTv.setText($message);
            // A null or empty cancel label leaves the cancel button in its layout state with no
            // listener. The value 0 is View.VISIBLE.
            if ($cancelButton != null && $cancelButton.length() != 0) {
                cancelBt.setVisibility(0);
                cancelBt.setText($cancelButton);
                cancelBt.setOnClickListener(clickedView -> dismissOnCancel(dialog, clickedView));
            }
            okBt.setText($okButton);
            // OK always gets a handler, even when okListener is null, so g() still runs on every
            // OK tap.
            okBt.setOnClickListener(clickedView -> onOkClicked($okListener, okBt, dialog, clickedView));
        }

        private static final void dismissOnCancel(b_2 dialog, View v) {
            dialog.g();
        }

        private static final void onOkClicked(View.OnClickListener $okListener, TextView $okBt, b_2 dialog, View v) {
            View.OnClickListener onClickListener = $okListener;
            if (onClickListener != null) {
                // The listener gets the OK button itself, which is the same view that was clicked.
                onClickListener.onClick($okBt);
            }
            // The caller's listener runs before g(). If it throws, g() is not reached.
            dialog.g();
        }

        // Same as bindMessageDialog, but with a styled message text.
        private static final void bindSpannableDialog(String $title, SpannableStringBuilder $message, String $cancelButton, String $okButton, View.OnClickListener $okListener, b_2 dialog, View v) {
            TextView titleTv = (TextView) v.findViewById(R.id.titleTv);
            TextView messageTv = (TextView) v.findViewById(R.id.messageTv);
            TextView cancelBt = (TextView) v.findViewById(R.id.cancelBt);
            TextView okBt = (TextView) v.findViewById(R.id.okBt);
            titleTv.setText($title);
            // Spans in the builder are kept by setText, so the styling shows in the dialog.
            messageTv.setText($message);
            if ($cancelButton != null && $cancelButton.length() != 0) {
                cancelBt.setVisibility(0);
                cancelBt.setText($cancelButton);
                cancelBt.setOnClickListener(clickedView -> dismissSpannableOnCancel(dialog, clickedView));
            }
            okBt.setText($okButton);
            okBt.setOnClickListener(clickedView -> onSpannableOkClicked($okListener, okBt, dialog, clickedView));
        }

        private static final void dismissSpannableOnCancel(b_2 dialog, View v) {
            dialog.g();
        }

        private static final void onSpannableOkClicked(View.OnClickListener $okListener, TextView $okBt, b_2 dialog, View v) {
            View.OnClickListener onClickListener = $okListener;
            if (onClickListener != null) {
                onClickListener.onClick($okBt);
            }
            dialog.g();
        }

        // Same as bindMessageDialog, but the cancel button also notifies a listener.
        private static final void bindDialogWithCancelListener(String $title, String $message, String $cancelButton, String $okButton, View.OnClickListener $noListener, View.OnClickListener $okListener, b_2 dialog, View v) {
            TextView titleTv = (TextView) v.findViewById(R.id.titleTv);
            TextView messageTv = (TextView) v.findViewById(R.id.messageTv);
            TextView cancelBt = (TextView) v.findViewById(R.id.cancelBt);
            TextView okBt = (TextView) v.findViewById(R.id.okBt);
            titleTv.setText($title);
            messageTv.setText($message);
            if ($cancelButton != null && $cancelButton.length() != 0) {
                cancelBt.setVisibility(0);
                cancelBt.setText($cancelButton);
                cancelBt.setOnClickListener(clickedView -> onCancelClicked($noListener, cancelBt, dialog, clickedView));
            }
            okBt.setText($okButton);
            okBt.setOnClickListener(clickedView -> onConfirmClicked($okListener, okBt, dialog, clickedView));
        }

        private static final void onCancelClicked(View.OnClickListener $noListener, TextView $cancelBt, b_2 dialog, View v) {
            // noListener is called with no null check. A null listener throws a
            // NullPointerException on the cancel tap, and g() is then skipped.
            $noListener.onClick($cancelBt);
            dialog.g();
        }

        private static final void onConfirmClicked(View.OnClickListener $okListener, TextView $okBt, b_2 dialog, View v) {
            View.OnClickListener onClickListener = $okListener;
            if (onClickListener != null) {
                onClickListener.onClick($okBt);
            }
            dialog.g();
        }

        public final void showSpannableMessageDialog(@d_2 AppCompatActivity activity, @d_2 String title, @d_2 SpannableStringBuilder message, @d_2 String okButton, @e_2 String cancelButton, @e_2 View.OnClickListener okListener) {
            // All three message variants share one layout and pass false to L before s(). The
            // input dialog uses its own layout and does not call L.
            com.kongzue.dialog.c.b_2.S(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindSpannableDialog(title, message, cancelButton, okButton, okListener, dialog, v)).L(false).s();
        }

        public final void showMessageDialog(@d_2 AppCompatActivity activity, @d_2 String title, @d_2 String message, @d_2 String okButton, @e_2 String cancelButton, @e_2 View.OnClickListener okListener) {
            com.kongzue.dialog.c.b_2.S(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindMessageDialog(title, message, cancelButton, okButton, okListener, dialog, v)).L(false).s();
        }

        /**
         * noListener is only used when cancelButton is non-null and non-empty. With no cancel
         * label it is never called.
         */
        public final void showMessageDialogWithCancelListener(@d_2 AppCompatActivity activity, @d_2 String title, @d_2 String message, @d_2 String okButton, @e_2 String cancelButton, @e_2 View.OnClickListener okListener, @d_2 View.OnClickListener noListener) {
            com.kongzue.dialog.c.b_2.S(activity, R.layout.dialog_mydialog,
                    (dialog, v) -> bindDialogWithCancelListener(title, message, cancelButton, okButton, noListener, okListener, dialog, v)).L(false).s();
        }
    }
}
