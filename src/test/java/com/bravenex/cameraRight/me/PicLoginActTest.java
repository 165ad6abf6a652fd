/*
 * Tests PicLoginAct's login and register buttons against a server started per test and stopped in
 * finally. Login first checks for an empty account, then an empty password. A wrong password
 * leaves no user and keeps the screen open. The right one stores the user and an auth string and
 * finishes. Registering the same account twice succeeds once and then reports an existing account.
 */
package com.bravenex.cameraRight.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.cameraRight.PicApplication;
import com.bravenex.cameraRight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicLoginActTest {

    @Test
    public void logsInOnlyWithTheRightPassword() throws Exception {
        StandInServer server = AppStandIn.start();
        try {
            AppStandIn.register("13800000001", "secret12");
            PicLoginAct act = Robolectric.buildActivity(PicLoginAct.class).setup().get();
            EditText account = act.findViewById(R.id.accountEt);
            EditText password = act.findViewById(R.id.passwordEt);
            // Both fields are empty, and only the account toast is expected, so the account is
            // checked first.
            act.findViewById(R.id.loginBt).performClick();
            assertEquals("请输入账号", AppStandIn.toast());
            account.setText("13800000001");
            act.findViewById(R.id.loginBt).performClick();
            assertEquals("请输入密码", AppStandIn.toast());

            password.setText("secret13");
            act.findViewById(R.id.loginBt).performClick();
            // Waits for the server's rejection. The user bean stays null and the activity does not
            // finish.
            AppStandIn.await(() -> "账号或密码错误".equals(AppStandIn.toast()));
            assertNull(PicApplication.Companion.getInstance().getUserBean());
            assertFalse(act.isFinishing());

            password.setText("secret12");
            act.findViewById(R.id.loginBt).performClick();
            AppStandIn.await(act::isFinishing);
            assertEquals("13800000001", PicApplication.Companion.getInstance().getUserBean().getNickName());
            // The token stored under "auth" is checked only by its length, 36 characters.
            assertEquals(36, SPUtils.getInstance().getString("auth").length());
        } finally {
            AppStandIn.stop(server);
        }
    }

    @Test
    public void aNewAccountRegistersAndIsLoggedIn_onlyOnce() throws Exception {
        StandInServer server = AppStandIn.start();
        try {
            // The same registration runs twice on fresh activities. The first round must finish
            // the activity, and the second must get the existing-account toast.
            for (boolean first : new boolean[]{true, false}) {
                PicLoginAct act = Robolectric.buildActivity(PicLoginAct.class).setup().get();
                ((EditText) act.findViewById(R.id.accountEt)).setText("13800000002");
                ((EditText) act.findViewById(R.id.passwordEt)).setText("secret12");
                act.findViewById(R.id.registerBt).performClick();
                AppStandIn.await(first ? act::isFinishing : () -> "账号已存在".equals(AppStandIn.toast()));
                // Also holds in the second round, because the failed registration leaves the user
                // from the first round in place.
                assertEquals("13800000002", PicApplication.Companion.getInstance().getUserBean().getNickName());
            }
        } finally {
            AppStandIn.stop(server);
        }
    }
}
