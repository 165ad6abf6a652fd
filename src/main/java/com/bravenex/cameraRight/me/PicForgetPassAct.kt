/*
 * Lets a user set a new password for an account. The submit button runs local checks in a fixed
 * order, then sends one encrypted forget-password request; success shows a toast and closes the
 * screen. The adapter built over newPassEt and passRv decides whether the new password's format is
 * acceptable.
 */
package com.bravenex.cameraRight.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.cameraRight.R
import com.bravenex.presenter.service.LoginApiService
import com.bravenex.view.PicPassAdapter
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pic_forget_pass.*

/**
 * 忘记密码：账号 + 新密码（两次）. The new password must meet PicPassAdapter's rules and is sent
 * RSA-encrypted with the server's public key, as at login; on success the screen closes.
 */
class PicForgetPassAct : BizActivity() {

    private lateinit var passAdapter: PicPassAdapter

    override fun getLayoutId(): Int = R.layout.activity_pic_forget_pass

    override fun initView(savedInstanceState: Bundle?, view: View?) {
        setLeftBack(titleBar)
        passRv.layoutManager = LinearLayoutManager(this)
        // The adapter is tied to the password field and its list; isValid in onSubmitClick asks it
        // whether the typed password passes.
        passAdapter = PicPassAdapter(this, newPassEt, passRv)
        passRv.adapter = passAdapter
    }

    override fun initEvent() {
        submitBt.setOnClickListener {
            onSubmitClick()
        }
    }

    override fun initData() {
    }

    private fun onSubmitClick() {
        // Only the account is trimmed; spaces typed in a password are kept and count in both the
        // comparison and the request.
        val account = accountEt.text.toString().trim()
        val password = newPassEt.text.toString()
        // Checks run in order and the first failure shows its toast and stops, e.g. an empty
        // account with mismatched passwords reports only the account.
        if (account.isEmpty()) {
            showToast("请输入账号")
            return
        }
        if (password.isEmpty()) {
            showToast("请输入密码")
            return
        }
        // Compares the raw text of both fields, so a trailing space in only one of them counts as
        // a mismatch.
        if (!TextUtils.equals(password, newPassEt2.text.toString())) {
            showToast("两次密码不一致")
            return
        }
        if (!passAdapter.isValid()) {
            showToast("密码不符合格式")
            return
        }
        resetPassword(account, password)
    }

    private fun resetPassword(account: String, password: String) {
        val service = LoginApiService.getInstance(this)
        // service::forgetPass is bound to this service instance and is called by
        // withEncryptedPassword with the account and the encrypted password.
        service.withEncryptedPassword(account, password, service::forgetPass)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                override fun onSuccess() {
                    showToast("密码重置成功")
                    finish()
                }

                // Delegates, so a response with or without data both show the success toast and
                // close.
                override fun onSuccess(data: String) {
                    onSuccess()
                }

                // A failure only shows the server's message; the screen and its input stay as they
                // are.
                override fun onFailure(e: RespException) {
                    showToast(e.message)
                }

                // The wait dialog stays up from subscription until onFinish, whatever the outcome.
                override fun onStart() {
                    WaitDialog.show(this@PicForgetPassAct, "")
                }

                override fun onFinish() {
                    TipDialog.dismiss()
                }
            })
    }
}
