package com.bravenex.presenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.presenter.api.CameraApi;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.util.RsaUtil;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.robolectric.Robolectric;

import server.StandInServer;

/** Test support for the presenter tests: the server stand-in, a logged-in user, a host activity. */
final class StandIn {
    static {
        System.setProperty("bravenex.server", "http://127.0.0.1:18090/");
    }

    private StandIn() {
    }

    /** Starts a fresh server stand-in on the port the app's client is set to. */
    static StandInServer start() throws Exception {
        return new StandInServer(HttpUrl.get(ComponentsClient.Companion.getBASE_API_URL()).port()).start();
    }

    /** Stops the server and logs out, so no token is left for later tests. */
    static void stop(StandInServer server) {
        server.stop();
        SPUtils.getInstance().remove("auth");
    }

    /** Registers and logs in as the login screen does, keeping the token as the "auth" preference. */
    static void login(String account) {
        CameraApi api = ComponentsClient.Companion.create(CameraApi.class);
        String key = api.getPublicKey(new CameraApiService.PublicKeyBody(account)).blockingFirst().getData();
        String password = RsaUtil.Companion.encryptWithPublicKey("secret12", key);
        api.signIn(new CameraApiService.SignInBody(account, password)).blockingFirst();
        SPUtils.getInstance().put("auth", api.passLogin(new CameraApiService.LoginBody(account, password)).blockingFirst().getData().getToken());
    }

    static BizActivity activity() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Runs the main looper until the condition holds (results arrive through observeOn(mainThread)). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("no result from the presenter");
    }

    public static class Host extends BizActivity {
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView(Bundle savedInstanceState, View view) { }
        @Override public void initEvent() { }
        @Override public void initData() { }
    }
}
