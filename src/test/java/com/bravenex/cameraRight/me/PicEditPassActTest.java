/*
 * Walks PicEditPassAct's form checks in order, then makes a valid change. Each steps row holds
 * old, new and repeat passwords plus the expected toast, and each row fills one field more than
 * the last. A valid change shows a confirm dialog whose OK logs out: the user bean is cleared, the
 * stored auth is emptied, the main and login screens are started, and the activity finishes.
 */
package com.bravenex.cameraRight.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.PicMainActivity;
import com.bravenex.cameraRight.AppStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicEditPassActTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStandIn.start();
    }

    @After
    public void tearDown() {
        AppStandIn.stop(server);
    }

    @Test
    public void checksRunInOrderAndAChangeLogsOutAndOpensLogIn() throws Exception {
        AppStandIn.login("13800000084");
        PicEditPassAct act = Robolectric.buildActivity(PicEditPassAct.class).setup().get();
        EditText old = act.findViewById(com.bravenex.cameraRight.R.id.oldPassEt);
        EditText pass = act.findViewById(com.bravenex.cameraRight.R.id.newPassEt);
        EditText pass2 = act.findViewById(com.bravenex.cameraRight.R.id.newPassEt2);
        // Row 3 fills the new password but leaves the repeat empty, yet expects the same toast as
        // an empty new password, so that toast also covers an empty repeat. Row 5 shows eight
        // letters fail the format check, while "abc12345" passes below.
        String[][] steps = {{"", "", "", "请输入旧密码"}, {"secret12", "", "", "请输入密码"}, {"secret12", "abc12345", "", "请输入密码"},
                {"secret12", "abc12345", "abc12346", "两次密码不一致"}, {"secret12", "abcdefgh", "abcdefgh", "密码不符合格式"}};
        for (String[] step : steps) {
            old.setText(step[0]);
            pass.setText(step[1]);
            pass2.setText(step[2]);
            act.findViewById(com.bravenex.cameraRight.R.id.loginBt).performClick();
            assertEquals(step[3], AppStandIn.toast());
        }
        // The old password is still "secret12" from the last row.
        pass.setText("abc12345");
        pass2.setText("abc12345");
        act.findViewById(com.bravenex.cameraRight.R.id.loginBt).performClick();
        // Waits because the change is sent to the server before the dialog appears. The dialog's
        // okBt comes from the base module's resources.
        AppStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.bravenex.base.R.id.okBt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.bravenex.base.R.id.okBt).performClick();
        // the log-in screen opens last, over the main screen
        assertEquals(PicLoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PicMainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertNull(PicApplication.Companion.getInstance().getUserBean());
        assertEquals("", SPUtils.getInstance().getString("auth"));
    }
}
