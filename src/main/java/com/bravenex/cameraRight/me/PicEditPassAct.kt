/*
 * Screen for changing the login password, with fields for the old password, the new password and
 * its confirmation. Each new-password field is paired with a PicPassAdapter whose isValid check
 * gates submission. On submit, local checks run in a fixed order and stop at the first failure;
 * only when all pass is editPass called, on the IO scheduler with results on the main thread,
 * bound to the activity's DESTROY event. On success a dialog triggers logout and sends the user to
 * login. The activity also hides the soft keyboard when a touch-down lands outside the focused
 * EditText.
 */
package com.bravenex.cameraRight.me

import com.blankj.utilcode.util.ToastUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.base.http.exception.RespException
import com.bravenex.base.biz.base.BizActivity
import com.bravenex.cameraRight.PicMainActivity
import com.bravenex.cameraRight.R
import com.bravenex.presenter.EventBusMessage
import com.bravenex.presenter.service.CameraApiService
import com.bravenex.view.PicPassAdapter
import com.bravenex.view.dialog.MessageDialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pic_edit_pass.*
import org.greenrobot.eventbus.EventBus

class PicEditPassAct : BizActivity() {

    /**
     * Bound to newPassEt and passRv; its isValid result is one of the submit checks.
     */
    private lateinit var passAdapter: PicPassAdapter
    /**
     * Same pairing for the confirmation field newPassEt2 and passRv2.
     */
    private lateinit var passAdapter2: PicPassAdapter

    override fun getLayoutId(): Int = R.layout.activity_pic_edit_pass

    override fun initData() {
    }

    /**
     * 发送请求
     */
    private fun requestPasswordChange() {
        // Read when the request is sent, after onSubmitClick has checked the fields.
        val newPassword = newPassEt.text.toString()
        val oldPassword = oldPassEt.text.toString()

        // Arguments are passed new password first, then old.
        CameraApiService.getInstance(this)
            .editPass(newPassword, oldPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : RespHandler<String>() {
                override fun onSuccess() {
                    (MessageDialogHelper.Companion).showMessageDialog(this@PicEditPassAct,
                        "提示",
                        "密码修改成功",
                        "确定",
                        null) {
                        // Posts logout, starts the main screen and then login above it, and closes
                        // this screen; all of this runs only when the dialog's button is pressed.
                        EventBus.getDefault().post(EventBusMessage.LoginOutMessage())
                        startActivity(Intent(this@PicEditPassAct, PicMainActivity::class.java))
                        startActivity(Intent(this@PicEditPassAct, PicLoginAct::class.java))
                        finish()
                    }


                }

                override fun onFailure(e: RespException) {
                    showToast(e.message)
                }

                override fun onStart() {
                    // The wait dialog stays up until onFinish dismisses it.
                    WaitDialog.show(this@PicEditPassAct, "")
                }

                override fun onFinish() {
                    TipDialog.dismiss()
                }
            })
    }


    /**
     * 初始化组件
     */
    override fun initView(savedInstanceState: Bundle?, view: View?) {

        ImmersionBar.with(this)
            .init()



        setLeftBack(titleBar)

        passRv.layoutManager = LinearLayoutManager(this)
        passAdapter = PicPassAdapter(this,newPassEt,passRv)
        passRv.adapter = passAdapter

        passRv2.layoutManager = LinearLayoutManager(this)
        passAdapter2 = PicPassAdapter(this,newPassEt2,passRv2)
        passRv2.adapter = passAdapter2

    }


    /**
     * 打开忘记密码界面
     */
    private fun openForgetPassword(act: PicEditPassAct, view: View) {
        act.startActivity(Intent(act, PicForgetPassAct::class.java))
    }


    /**
     * 提交密码
     */
    private fun onSubmitClick(act: PicEditPassAct, view: View) {

        val oldPasswordLength = oldPassEt.text.toString().length
        // Checks run in order and return at the first failure. For example, an empty old password
        // plus mismatched new passwords shows only the old-password toast.
        if(oldPasswordLength == 0) {
            ToastUtils.showShort("请输入旧密码")
            return
        }

        val newPasswordLength = newPassEt.text.toString().length
        if(newPasswordLength == 0) {
            ToastUtils.showShort("请输入密码")
            return
        }

        val confirmPasswordLength = newPassEt2.text.toString().length
        if(confirmPasswordLength == 0) {
            ToastUtils.showShort("请输入密码")
            return
        }

        val newPassStr = newPassEt.text.toString()
        val confirmPassStr = newPassEt2.text.toString()
        // TextUtils.equals compares the contents of the two strings, so "abc" and "abc" pass and
        // "abc" and "abd" fail.
        if(!TextUtils.equals(newPassStr,confirmPassStr)) {
            ToastUtils.showShort("两次密码不一致")
            return
        }

        // Each adapter checks its own field, so both are checked even though the texts already
        // match.
        if(!passAdapter.isValid()) {
            ToastUtils.showShort("密码不符合格式")
            return
        }
        if(!passAdapter2.isValid()) {
            ToastUtils.showShort("密码不符合格式")
            return
        }
        requestPasswordChange()
    }


    /**
     * 解决输入框和软键盘之间的冲突
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        return if (v != null && (v is EditText)) {
            // Bounds are in window coordinates. For a field at (40,200) sized 300x60, a touch is
            // inside only if 40<x<340 and 200<y<260; the edges count as outside.
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            if (event.x > left && event.x < right
                && event.y > top && event.y < bottom
            ) {
                false
            } else {
                // 保留点击 EditText 的事件
                v.isFocusable = false
                v.isFocusableInTouchMode = true
                true
            }
        } else false
    }


    /**
     * 解决输入框和软键盘之间的冲突
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only touch-down is checked; the keyboard is hidden before the event continues through
        // normal dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // v is non-null here because isTouchOutsideEditText returns true only for an
                // EditText.
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions take the default path: the window first, then onTouchEvent if the window
        // does not consume them.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }



    override fun initEvent() {
        // 忘记密码
        forgetTv.setOnClickListener {
            openForgetPassword(this, it)
        }

        // 提交
        loginBt.setOnClickListener {
            onSubmitClick(this, it)
        }
    }



}
