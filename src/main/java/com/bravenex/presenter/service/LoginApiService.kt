/*
 * Handles the account flow. Register, login and password reset go through withEncryptedPassword,
 * which first requests the account's public key, then encrypts the password with RsaUtil and makes
 * the given call. Replies are unwrapped by convert. The class is a lazily built singleton.
 */
package com.bravenex.presenter.service

import android.content.Context
import com.bravenex.base.base.http.ComponentsClient
import com.bravenex.base.base.http.api.BaseApiService
import com.bravenex.bean.LoginBean
import com.bravenex.presenter.api.CameraApi
import com.bravenex.presenter.api.PersonalApi
import com.bravenex.util.RsaUtil
import io.reactivex.Observable

/**
 * 描述：注册、登录、找回密码与注销账号接口. Passwords are sent encrypted with the server's public
 * key (getPublicKey + RsaUtil.encryptWithPublicKey); the login token is kept as the "auth" preference.
 */
class LoginApiService private constructor() : BaseApiService() {
    private val api: CameraApi = ComponentsClient.create(CameraApi::class.java)
    private val personalApi: PersonalApi = ComponentsClient.create(PersonalApi::class.java)

    /**
     * The key is requested per account, so each encrypted call fetches it again.
     */
    fun getPublicKey(account: String): Observable<String> =
        api.getPublicKey(CameraApiService.PublicKeyBody(account)).flatMap { convert(it) }

    /** 获取公钥，用它加密密码，再以账号和密文调用 call（passLogin、signIn、forgetPass）. */
    fun <T> withEncryptedPassword(account: String, password: String, call: (String, String) -> Observable<T>): Observable<T> =
        getPublicKey(account).flatMap { publicKey -> call(account, RsaUtil.encryptWithPublicKey(password, publicKey)) }

    /**
     * The password is sent exactly as given, so plain text has to pass through
     * withEncryptedPassword first.
     */
    fun passLogin(account: String, password: String): Observable<LoginBean> =
        api.passLogin(CameraApiService.LoginBody(account, password)).flatMap { convert(it) }

    fun signIn(account: String, password: String): Observable<String> =
        api.signIn(CameraApiService.SignInBody(account, password)).flatMap { convert(it) }

    /**
     * Uses the same body type as signIn.
     */
    fun forgetPass(account: String, password: String): Observable<String> =
        api.forgetPass(CameraApiService.SignInBody(account, password)).flatMap { convert(it) }

    /**
     * Goes through PersonalApi rather than CameraApi.
     */
    fun picCancelUser(): Observable<String> = personalApi.cancelUser().flatMap { convert(it) }

    companion object {
        private val instance: LoginApiService by lazy { LoginApiService() }

        /**
         * context is ignored, and the same instance always comes back.
         */
        fun getInstance(context: Context): LoginApiService = instance
    }
}
