/*
 * Checks that InputDialogHelper's dialog shows its cancel button when given a cancel label.
 * Tapping OK must pass the typed text, together with the dialog itself, to the listener.
 */
package com.bravenex.view.dialog;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.bravenex.base.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InputDialogHelperTest {
    @Test
    public void typedTextReachesTheListenerWithItsDialog() {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> seen = new ArrayList<>();
        InputDialogHelper.Companion.showInputDialog(act, "昵称", "请输入", "确定", "取消", (text, dialog) -> {
            seen.add(text);
            // Closing through the handed dialog lets the isShowing check below prove it is the
            // dialog on screen.
            dialog.doDismiss();
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.cancelBt).getVisibility());
        ((EditText) d.findViewById(R.id.editView)).setText("小明");
        d.findViewById(R.id.okBt).performClick();
        // Exactly one call, carrying the text typed into the edit field.
        assertEquals(List.of("小明"), seen);
        assertFalse(d.isShowing());
    }
}
