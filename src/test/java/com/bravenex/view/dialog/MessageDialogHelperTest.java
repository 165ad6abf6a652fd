/*
 * Exercises MessageDialogHelper's three dialog variants on one activity, recording each listener
 * call as its name plus the clicked button's text. A plain dialog with a null cancel label hides
 * its cancel button and closes after the OK listener runs. The spannable variant shows its cancel
 * label and closes on cancel. The variant with a cancel listener runs that listener and closes.
 * The final list shows which listeners ran and in what order.
 */
package com.bravenex.view.dialog;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bravenex.base.R;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogHelperTest {
    private final AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();
    private final MessageDialogHelper.Companion helper = MessageDialogHelper.Companion;
    private Dialog d;

    private TextView view(int id) {
        return d.findViewById(id);
    }

    private View.OnClickListener record(String name) {
        // Records the label, so the list also shows which button the listener sat on.
        return v -> clicks.add(name + ":" + ((TextView) v).getText());
    }

    @Test
    public void okRunsItsListenerThenCloses_cancelShowsOnlyWithALabel() {
        helper.showMessageDialog(act, "标题", "内容", "确定", null, record("ok"));
        d = ShadowDialog.getLatestDialog();
        assertEquals("标题|内容", view(R.id.titleTv).getText() + "|" + view(R.id.messageTv).getText());
        assertEquals(View.GONE, view(R.id.cancelBt).getVisibility());
        view(R.id.okBt).performClick();
        assertFalse(d.isShowing());

        helper.showSpannableMessageDialog(act, "T", new SpannableStringBuilder("红字"), "好", "算了", record("ok"));
        d = ShadowDialog.getLatestDialog();
        assertEquals("红字|算了", view(R.id.messageTv).getText() + "|" + view(R.id.cancelBt).getText());
        // Cancel closes this dialog without running the OK listener, since "ok:算了" never appears.
        view(R.id.cancelBt).performClick();
        assertFalse(d.isShowing());
        // Tapping OK on the already closed dialog's view still runs its listener, recording
        // "ok:好".
        view(R.id.okBt).performClick();

        // The OK listener is null here, so only the cancel listener can record.
        helper.showMessageDialogWithCancelListener(act, "T", "M", "是", "否", null, record("no"));
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        view(R.id.cancelBt).performClick();
        assertFalse(d.isShowing());
        // One entry per listener run, in click order; the cancel tap on the spannable dialog added
        // none.
        assertEquals(List.of("ok:确定", "ok:好", "no:否"), clicks);
    }
}
