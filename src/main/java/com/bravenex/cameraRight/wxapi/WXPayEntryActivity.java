/*
 * Receives WeChat callbacks. The launching intent, or any later one, is passed to the SDK, which
 * calls back onResp. Payment results are logged and posted on EventBus as WXPayResult, while share
 * results just show a toast. The activity closes after every response.
 */
package com.bravenex.cameraRight.wxapi;

import com.blankj.utilcode.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravenex.cameraRight.R;
import com.bravenex.presenter.EventBusMessage;
import com.bravenex.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理微信回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate and reused by onNewIntent for later callback intents.
	 */
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

		wxApi = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID);
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that a later getIntent returns this callback and not the launching one.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			LogUtils.errorLong("返回结果："+resp.errCode + "，"+resp.errStr);
			EventBus.getDefault().post(new EventBusMessage.WXPayResult().setResp(resp));
			int errCode = resp.errCode;
			// The three tests reduce to errCode == -2, so only that code shows the cancel toast;
			// other outcomes are left to receivers of the posted event.
			if (errCode != 0 && errCode != -1 && errCode == -2) {
				ToastUtils.showShort("取消支付");
			}
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			ToastUtils.showShort(resp.errCode == 0 ? "分享成功" : "分享失败");
		}
		finish();
	}


}
