/*
 * Exercises PicForgetPassAct against a server started inside the test, with one account registered
 * first. submit fills account, new password and repeat, then taps submit. The first three calls
 * fail local checks and toast at once. The fourth needs the server to reject an unknown account.
 * The last must finish the activity. Success is proven by logging in through LoginApiService with
 * the new password RSA-encrypted under the account's fetched public key.
 */
package com.bravenex.cameraRight.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.bravenex.cameraRight.AppStandIn;
import com.bravenex.cameraRight.R;
import com.bravenex.presenter.service.LoginApiService;
import com.bravenex.util.RsaUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicForgetPassActTest {

    private static void submit(PicForgetPassAct act, String account, String password, String again) {
        ((EditText) act.findViewById(R.id.accountEt)).setText(account);
        ((EditText) act.findViewById(R.id.newPassEt)).setText(password);
        ((EditText) act.findViewById(R.id.newPassEt2)).setText(again);
        act.findViewById(R.id.submitBt).performClick();
    }

    @Test
    public void resetsThePasswordOfAKnownAccount() throws Exception {
        // There is no @After here, so try/finally stops the server even when an assertion fails.
        StandInServer server = AppStandIn.start();
        try {
            AppStandIn.register("13800000003", "secret12");
            PicForgetPassAct act = Robolectric.buildActivity(PicForgetPassAct.class).setup().get();
            submit(act, "", "newpass99", "newpass99");
            assertEquals("请输入账号", AppStandIn.toast());
            submit(act, "13800000003", "newpass99", "newpass98");
            assertEquals("两次密码不一致", AppStandIn.toast());
            // Letters only, so the format check fails even though both entries match.
            submit(act, "13800000003", "newpassword", "newpassword");
            assertEquals("密码不符合格式", AppStandIn.toast());
            submit(act, "13800000009", "newpass99", "newpass99");
            // await is needed because the unknown-account answer arrives from the server
            // asynchronously.
            AppStandIn.await(() -> "账号不存在".equals(AppStandIn.toast()));

            submit(act, "13800000003", "newpass99", "newpass99");
            AppStandIn.await(act::isFinishing);
            LoginApiService service = LoginApiService.Companion.getInstance(act);
            String key = service.getPublicKey("13800000003").blockingFirst();
            // A non-null token proves the server now accepts the new password.
            assertNotNull(service.passLogin("13800000003", RsaUtil.Companion.encryptWithPublicKey("newpass99", key)).blockingFirst().getToken());
        } finally {
            AppStandIn.stop(server);
        }
    }
}
