package com.bravenex.cameraRight;

import com.blankj.utilcode.util.SPUtils;
import com.bravenex.base.base.http.ComponentsClient;
import com.bravenex.presenter.api.CameraApi;
import com.bravenex.presenter.service.CameraApiService;
import com.bravenex.util.RsaUtil;

/** A registered user logged in the way the log-in screen does it: the token as "auth", the user on PicApplication. */
public final class UserStandIn {
    private UserStandIn() {
    }

    public static void login(String account) {
        AppStandIn.register(account, "secret12");
        CameraApi api = ComponentsClient.Companion.create(CameraApi.class);
        String key = api.getPublicKey(new CameraApiService.PublicKeyBody(account)).blockingFirst().getData();
        String password = RsaUtil.Companion.encryptWithPublicKey("secret12", key);
        SPUtils.getInstance().put("auth", api.passLogin(new CameraApiService.LoginBody(account, password)).blockingFirst().getData().getToken());
        PicApplication.Companion.getInstance().setUserBean(api.getUserData().blockingFirst().getData());
    }
}
