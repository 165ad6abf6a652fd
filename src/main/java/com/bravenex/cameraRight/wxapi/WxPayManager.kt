package com.bravenex.cameraRight.wxapi

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.bravenex.presenter.EventBusMessage
import com.bravenex.presenter.PayResult
import com.bravenex.util.LogUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves Alipay and WeChat payments for one Activity. Only one listener is held, so a newer pay or
 * sendWxPayRequest call replaces the earlier callback.
 */
class WxPayManager constructor(private val mContext: Activity) {
    private var listener: PayResultListener? = null


    /**
     * With no Looper given, this Handler uses the constructing thread's Looper, so Alipay results
     * reach the listener on that thread. Only resultStatus "9000" counts as success; any other
     * status reports false.
     */
    private val handler = Handler(Handler.Callback {
        val alipayAmount = it.obj as Map<String?, String?>
        val payResult = PayResult(alipayAmount)
        val result: String = payResult.result
        val resultStatus: String = payResult.resultStatus

        if (TextUtils.equals(resultStatus, "9000")) {
            LogUtils.errorLong("支付成功：$payResult")
            listener?.onPayResult(true)
        } else {
            LogUtils.errorLong("支付失败：$payResult")
            listener?.onPayResult(false)
        }
        false
    })

    private fun runPay(alipayAmount: String?) {

        val alipay = PayTask(mContext)
        // payV2 blocks until the user finishes paying, so this must run off the main thread.
        val result = alipay.payV2(alipayAmount, true)
        val msg = Message()
        msg.what = 0
        msg.obj = result
        handler.sendMessage(msg)
    }

    /**
     * 支付宝支付
     *
     * @param alipayAmount  支付参数
     * @param onPayResultListener 支付结果回调
     */
    fun pay(
        alipayAmount: String?,
        onPayResultListener: PayResultListener
    ) {
        this.listener = onPayResultListener
        // A new thread is started for every call; the result comes back through handler.
        Thread { runPay(alipayAmount) }.start()
    }

    /**
     * 微信支付
     *
     * @param noncestr     noncestr
     * @param partnerId    partnerId
     * @param prepayId     prepayId
     * @param packageValue package
     * @param timestamp    timestamp
     * @param sign         sign
     * @param onPayResultListener 支付结果回调
     */
    fun sendWxPayRequest(
        noncestr: String, partnerId: String,
        prepayId: String, packageValue: String,
        timestamp: String, sign: String?, onPayResultListener: PayResultListener
    ) {
        this.listener = onPayResultListener
        // Registration lets the sticky WXPayResult reach onEventRefresh. release() unregisters
        // after the first result; a request still waiting for its result keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        iwxapi.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.nonceStr = noncestr
        request.partnerId = partnerId
        request.prepayId = prepayId
        request.packageValue = packageValue
        request.timeStamp = timestamp
        request.sign = sign
        iwxapi.sendReq(request)
    }

    /**
     * Being sticky, a result posted before registration is still delivered. Only errCode 0 (paid),
     * -1 (error) and -2 (cancelled) reach the listener; other codes just release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun onEventRefresh(message: EventBusMessage.WXPayResult) {
        when (message.resp.errCode) {
            0 -> listener?.onPayResult(true)
            -1, -2 -> listener?.onPayResult(false)
        }
        release()
    }


    interface PayResultListener {
        /**
         * @param result 是否支付成功
         */
        fun onPayResult(result: Boolean)
    }

    private fun release() {
        EventBus.getDefault().unregister(this)
        listener = null
    }
}
