/*
 * Handles login and registration from the same two fields. Both buttons share the input checks and
 * differ only in the action passed on. Registration, once accepted, chains into the same login
 * call with the same account and password. Login encrypts the password, saves the returned token
 * and fetches the user profile in one Rx chain, so the screen closes only after the profile is
 * stored in PicApplication.
 */
package com.bravenex.cameraRight.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.bean.UserBean
import com.bravenex.cameraRight.PicApplication
import com.bravenex.cameraRight.R
import com.bravenex.presenter.service.CameraApiService
import com.bravenex.presenter.service.LoginApiService
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pic_login.*

/**
 * 登录：账号 + 密码（注册：同样两项，注册后直接登录）. The password is RSA-encrypted with the server's public key, the token is stored
 * as "auth" (sent by ApiVersionInterceptor), then the user is loaded into PicApplication and the
 * screen closes.
 */
class PicLoginAct : BizActivity() {

    override fun getLayoutId(): Int = R.layout.activity_pic_login

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        setLeftBack(titleBar)
    }

    override fun initEvent() {
        forgetTv.setOnClickListener {
            startActivity(Intent(this, PicForgetPassAct::class.java))
        }
        loginBt.setOnClickListener {
            // ::login and ::register both match (String, String) -> Unit, so the button decides
            // only which one runs after the checks pass.
            onLoginClick(::login)
        }
        registerBt.setOnClickListener {
            onLoginClick(::register)
        }
    }

    override fun initData() {
    }

    private fun onLoginClick(action: (String, String) -> Unit) {
        // Only the account is trimmed; the password is sent exactly as typed.
        val account = accountEt.text.toString().trim()
        val password = passwordEt.text.toString()
        // The account is checked first, so with both fields empty only the account toast appears.
        if (account.isEmpty()) {
            showToast("请输入账号")
            return
        }
        if (password.isEmpty()) {
            showToast("请输入密码")
            return
        }
        action(account, password)
    }

    /**
     * 获取公钥 -> 注册 -> 用同一账号密码登录.
     */
    private fun register(account: String, password: String) {
        val service = LoginApiService.getInstance(this)
        // service::signIn is the request that withEncryptedPassword calls with the encrypted
        // password.
        service.withEncryptedPassword(account, password, service::signIn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                override fun onSuccess() {
                    // Login is passed the plain password again and encrypts it afresh, so
                    // registration and login each go through their own encryption step.
                    login(account, password)
                }

                // Delegates, so a success with or without data continues into login.
                override fun onSuccess(data: String) {
                    onSuccess()
                }

                // When registration fails, login is never attempted, and no wait dialog was shown
                // for this request.
                override fun onFailure(e: RespException) {
                    showToast(e.message)
                }
            })
    }

    /**
     * 获取公钥 -> 登录 -> 保存 token -> 获取用户信息.
     */
    private fun login(account: String, password: String) {
        val service = LoginApiService.getInstance(this)
        service.withEncryptedPassword(account, password, service::passLogin)
            .flatMap { loginBean ->
                SPUtils.getInstance().put("auth", loginBean.token)
                CameraApiService.getInstance(this).getUserData()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<UserBean>() {
                override fun onSuccess(data: UserBean) {
                    // The user is stored before finish, so the screen that is returned to can read
                    // it.
                    PicApplication.instance().userBean = data
                    showToast("登录成功")
                    finish()
                }

                // A failure in any step (key, login or profile) lands here; if only the profile
                // failed, the token saved above stays stored.
                override fun onFailure(e: RespException) {
                    showToast(e.message)
                }

                override fun onStart() {
                    WaitDialog.show(this@PicLoginAct, "")
                }

                override fun onFinish() {
                    TipDialog.dismiss()
                }
            })
    }
}
