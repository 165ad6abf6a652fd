/*
 * Helpers shared by the screen tests. A static block fixes the server address before anything else
 * in the class runs. start binds a StandInServer to the port of the client's base URL. register
 * and login create an account and log it in, leaving the token in SPUtils under "auth" and the
 * user on PicApplication. stop clears both, so every test that calls start must call stop in a
 * finally. await and toast run the main looper so that results posted back to the main thread
 * become visible.
 */
package com.bravenex.cameraRight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.presenter.api.CameraApi;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.util.RsaUtil;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Test support for the app's screens: the server stand-in, a registered user, waiting for answers. */
public final class AppStandIn {
    static {
        // The address is set only when none was given as a system property, so one passed on the
        // command line takes precedence.
        if (System.getProperty("bravenex.server") == null) {
            System.setProperty("bravenex.server", "http://127.0.0.1:18090/");
        }
    }

    private AppStandIn() {
    }

    /** Starts a fresh server stand-in on the port the app's client is set to. */
    public static StandInServer start() throws Exception {
        // HttpUrl.port() falls back to 80 or 443 when the URL names no port, so the server always
        // gets a concrete port.
        return new StandInServer(HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port()).start();
    }

    /** Stops the server and logs out, so no user or token is left for later tests. */
    public static void stop(StandInServer server) {
        server.stop();
        // These are the same two places that login writes, so a later test starts logged out.
        SPUtils.getInstance().remove("auth");
        PicApplication.Companion.getInstance().setUserBean(null);
    }

    public static void register(String account, String password) {
        CameraApi api = ComponentsClient.Companion.create(CameraApi.class);
        // The server hands out a public key per account, and the password is RSA-encrypted with it
        // before signIn; blockingFirst makes each call synchronous on the test thread.
        String key = api.getPublicKey(new CameraApiService.PublicKeyBody(account)).blockingFirst().getData();
        api.signIn(new CameraApiService.SignInBody(account, RsaUtil.Companion.encryptWithPublicKey(password, key))).blockingFirst();
    }

    /** A registered user logged in the way the log-in screen does it: the token as "auth", the user on PicApplication. */
    public static void login(String account) {
        // Every login first registers the account with the fixed password secret12, so it needs a
        // running server from start.
        register(account, "secret12");
        CameraApi api = ComponentsClient.Companion.create(CameraApi.class);
        String key = api.getPublicKey(new CameraApiService.PublicKeyBody(account)).blockingFirst().getData();
        String password = RsaUtil.Companion.encryptWithPublicKey("secret12", key);
        // The token is stored under "auth", the key that stop removes.
        SPUtils.getInstance().put("auth", api.passLogin(new CameraApiService.LoginBody(account, password)).blockingFirst().getData().getToken());
        // The user is fetched only after the token has been saved.
        PicApplication.Companion.getInstance().setUserBean(api.getUserData().blockingFirst().getData());
    }

    public static BizActivity activity() {
        // setup() runs create, start and resume, so the caller gets a live BizActivity.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Runs the main looper until the condition holds (answers arrive through observeOn(mainThread)). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 20 s of wall-clock time, idling the main looper before each
        // check so posted callbacks run; on timeout the test fails.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("no answer");
    }

    /** Text of the latest toast (ToastUtils shows it in its own view). */
    public static String toast() {
        // Idling first lets a toast posted to the main thread be shown before it is read; with no
        // toast at all, the method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A minimal BizActivity with a stock one-line layout and empty hooks, used by activity().
     */
    public static class Host extends BizActivity {
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView(Bundle savedInstanceState, View view) { }
        @Override public void initEvent() { }
        @Override public void initData() { }
    }
}
