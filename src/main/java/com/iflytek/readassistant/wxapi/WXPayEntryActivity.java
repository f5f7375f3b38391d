/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to an IWXAPI, which
 * calls onResp. Only responses of type 5 are handled; success posts a VipRouteB event on the PAY
 * bus, and each known code records statistics and may show a toast. Any type-5 response then
 * finishes the activity.
 */
package com.iflytek.readassistant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.vip.manager.VipRouteB;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onNewIntent reuses this instance without a null check, so it must be created here first.
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 获取支付结果回调
	@Override
	public void onResp(BaseResp resp) {
		// Logged before the type check, so every response is logged.
		SdkLog.debug(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Other types return before finish(), leaving the activity open.
		if (resp.getType() != 5) {
			return;
		}
		switch (resp.errCode) {
			case 0:
				//支付成功
				postVipUpdate();
				SdkLog.debug(TAG,"onResp: resp.errCode = 0   支付成功");
				DataStatisticsHelper.recordHtEventWithParams("FT31014",
						EventExtraBuilder.create().setExtra("d_state", "0").getExtraMap());
				break;
			case -1:
				//支付错误
				ToastUtils.showToastSafe(this, "支付错误", true);
				SdkLog.debug(TAG,"onResp: resp.errCode = -1  支付错误");
				DataStatisticsHelper.recordHtEventWithParams("FT31014",
						EventExtraBuilder.create().setExtra("d_state", "1").getExtraMap());
				DataStatisticsHelper.recordHtEventWithParams("FT31015",
						EventExtraBuilder.create().setExtra("d_pay_error_code", "-1").getExtraMap());
				break;
			// Cancel records the same d_state "1" as an error but no FT31015, which alone tells
			// them apart in statistics.
			case -2:
				//支付取消
				SdkLog.debug(TAG,"onResp: resp.errCode = -2  用户取消");
				ToastUtils.showToastSafe(this, "用户取消", true);
				DataStatisticsHelper.recordHtEventWithParams("FT31014",
						EventExtraBuilder.create().setExtra("d_state", "1").getExtraMap());
				break;
			// Other codes record nothing but still finish.
			default:
				break;
		}
		finish();
	}

	private void postVipUpdate() {
		VipRouteB event = new VipRouteB();
		EventBusManager.getEventBus(EventBusType.PAY).post(event);
	}
}
