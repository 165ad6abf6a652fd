/*
 * Checks PicApplication's login gate and its reaction to an expired token. The application
 * instance is shared, so each test sets the user bean itself. The second test talks to a
 * StandInServer and calls AppStandIn.stop in finally to clear the token and the user again.
 */
package com.bravenex.cameraRight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.bean.UserBean;
import com.bravenex.cameraRight.me.PicLoginAct;
import com.bravenex.presenter.service.CameraApiService;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PicApplicationTest {
    private final PicApplication app = PicApplication.Companion.getInstance();

    @Test
    public void checkLoginPassesAUserAndSendsOthersToLogIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no user set, checkLogin returns false, shows the given text as a toast and starts
        // the login screen from the passed activity.
        assertFalse(app.checkLogin(activity, "请先登录"));
        assertEquals("请先登录", AppStandIn.toast());
        assertEquals(PicLoginAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Any non-null UserBean counts as logged in, and then no activity is started.
        app.setUserBean(new UserBean());
        assertTrue(app.checkLogin(activity, "请先登录"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void expiredTokenAnswerLogsOut() throws Exception {
        StandInServer server = AppStandIn.start();
        try {
            app.setUserBean(new UserBean());
            SPUtils.getInstance().put("auth", "expired");
            // The request runs on the io scheduler, and the RespHandler subclass with no overrides
            // handles the answer; await polls the main looper until the user bean is cleared.
            CameraApiService.Companion.getInstance(app).getUserData().subscribeOn(Schedulers.io())
                    .subscribe(new RespHandler<UserBean>() { });
            AppStandIn.await(() -> app.getUserBean() == null);
            // After logout "auth" reads back as an empty string, and the login screen is started
            // from the application context, not from an activity.
            assertEquals("", SPUtils.getInstance().getString("auth"));
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PicLoginAct.class.getName(), login.getComponent().getClassName());
        } finally {
            AppStandIn.stop(server);
        }
    }
}
