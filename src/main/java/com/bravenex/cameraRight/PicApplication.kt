/*
 * The session lives in one field, userBean, and a null value alone means logged out. checkLogin
 * and PicMainActivity test it, and the two main-thread EventBus handlers here replace or clear it.
 * onCreate must run before anything calls instance(), since app is lateinit and is only assigned
 * there.
 */
package com.bravenex.cameraRight

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravenex.base.BuildConfig
import com.bravenex.base.base.http.RespHandler
import com.bravenex.base.biz.base.BizApplication
import com.bravenex.bean.UserBean
import com.bravenex.cameraRight.me.PicLoginAct
import com.bravenex.cameraRight.wxapi.WxConstants
import com.bravenex.presenter.EventBusMessage
import com.bravenex.presenter.service.CameraApiService
import com.bravenex.util.LogUtils
import com.bravenex.util.WeChatShare
import com.bravenex.windows.ActivityStackManager
import com.bravenex.windows.AutoAdaptConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：应用入口.
 *
 * Keeps the logged-in user, registers the activity stack and the screen adaptation, sets up logging
 * and WeChat, and logs out on EventBusMessage.LoginOutMessage (server codes 5008-5010, password
 * change, account cancellation).
 */
class PicApplication : BizApplication() {

    /**
     * 当前登录的用户；未登录时为 null. Set by the login screen, reloaded on MeRefreshData.
     */
    var userBean: UserBean? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so code run by the setup calls below can already use instance().
        app = this
        LogUtils.enabled = BuildConfig.DEBUG
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())
        AutoAdaptConfig.getInstance().init(this, DESIGN_WIDTH_DP, true)
        WeChatShare.init(this, WxConstants.APP_ID)
        // Without this, onMeRefresh and onLoginOut receive nothing; EventBus finds them through
        // their @Subscribe annotations.
        EventBus.getDefault().register(this)
    }

    override fun onTerminate() {
        EventBus.getDefault().unregister(this)
        super.onTerminate()
    }

    /**
     * 是否已登录；未登录时提示 tip 并打开登录页.
     */
    fun checkLogin(activity: Activity, tip: String): Boolean {
        // Only the in-memory user counts: a stored token with no loaded user is treated as logged
        // out.
        if (userBean != null) {
            return true
        }
        ToastUtils.showShort(tip)
        // Started from the caller's activity, so it needs no new-task flag, unlike onLoginOut,
        // which starts from the application.
        activity.startActivity(Intent(activity, PicLoginAct::class.java))
        return false
    }

    /**
     * 我的资料已修改（昵称、头像）：重新获取用户，各页面读到的都是新资料.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeRefresh(message: EventBusMessage.MeRefreshData) {
        // Fetched on an IO thread and delivered on the main thread; only onSuccess is overridden,
        // so a failed request leaves userBean as it was.
        CameraApiService.getInstance(this).getUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RespHandler<UserBean>() {
                override fun onSuccess(data: UserBean) {
                    userBean = data
                }
            })
    }

    /**
     * 退出登录：清除用户和 "auth"，打开登录页.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOut(message: EventBusMessage.LoginOutMessage) {
        userBean = null
        SPUtils.getInstance().remove("auth")
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        startActivity(Intent(this, PicLoginAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** 设计图宽度（dp） */
        private const val DESIGN_WIDTH_DP = 375f

        private lateinit var app: PicApplication

        /**
         * 应用实例. Kotlin callers write PicApplication.instance(), Java callers
         * PicApplication.Companion.getInstance().
         */
        @JvmName("getInstance")
        fun instance(): PicApplication = app
    }
}
