/*
 * Tests PicSettingAct's stored toggles and the account-cancel flow. Enabling auto upload goes
 * through a confirm dialog, and only OK stores it under "auto_pic". Checkbox states are read back
 * by opening a fresh activity. Cancelling the account needs a positive button that counts down
 * from 10 before it acts. Company users do not get the option at all.
 */
package com.bravenex.cameraRight.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.bean.UserBean;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.PicMainActivity;
import com.bravenex.cameraRight.R;
import com.bravenex.cameraRight.AppStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicSettingActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    private static PicSettingAct open() {
        return Robolectric.buildActivity(PicSettingAct.class).setup().get();
    }

    private static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void togglesAreStoredAndReadBackAndAutoUploadAsksFirst() {
        PicSettingAct act = open();
        // The version label is read straight from the freshly opened screen.
        assertEquals("V 1.0.0", ((TextView) act.findViewById(R.id.nameTv)).getText().toString());
        CheckBox auto = act.findViewById(R.id.checkView);
        auto.performClick();
        // Cancel in the confirm dialog leaves the box unchecked and nothing stored.
        tapDialog(com.bravenex.base.R.id.cancelBt);
        assertFalse(auto.isChecked());
        assertFalse(SPUtils.getInstance().getBoolean("auto_pic"));
        auto.performClick();
        tapDialog(com.bravenex.base.R.id.okBt);
        ((CheckBox) act.findViewById(R.id.saveCb)).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("auto_pic"));

        // A new activity has to get these states from storage, not from the old views.
        PicSettingAct again = open();
        assertTrue(((CheckBox) again.findViewById(R.id.checkView)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.saveCb)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.glassCb)).isChecked());
    }

    @Test
    public void cancelAccountOnlyAfterTheCountDownAndNotForCompanies() throws Exception {
        AppStandIn.login("13800000085");
        PicSettingAct act = open();
        act.findViewById(R.id.delAccount).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The label carries the seconds left, starting at 10.
        assertEquals("确认注销(10)", ok.getText().toString());
        // Clicking while the countdown runs does nothing, and the dialog stays open.
        ok.performClick();
        assertTrue(dialog.isShowing());
        // 11 s of looper time runs every tick past zero, and the label drops its number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("确认注销", ok.getText().toString());
        ok.performClick();
        // peek waits without consuming the intent, so the next line can still read it.
        AppStandIn.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(PicMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("账户已注销", AppStandIn.toast());

        UserBean company = new UserBean();
        company.setCompany(true);
        // Set directly on the app with no server call, and the fresh screen below must hide the
        // cancel row.
        PicApplication.Companion.getInstance().setUserBean(company);
        assertEquals(View.GONE, open().findViewById(R.id.delAccount).getVisibility());
    }
}
