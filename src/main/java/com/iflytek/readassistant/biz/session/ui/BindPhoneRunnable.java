/*
 * Handles the bind-phone response on the UI thread. A failure shows an error, clears loading and
 * logs a failed bind event. A success shows a confirmation, reads the account fields from the JSON
 * data and sends a second login request, whose result goes to BindPhoneCallback2.
 */
package com.iflytek.readassistant.biz.session.ui;

import org.json.JSONObject;

import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.session.request.AccountLoginRequestHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.log.SdkLog;

class BindPhoneRunnable implements Runnable {
	final BindPhoneCallback outer;
	final Response result;

	BindPhoneRunnable(BindPhoneCallback callback, Response response) {
		this.outer = callback;
		this.result = response;
	}

	@Override
	public void run() {
		outer.activity.showLoading(false);
		String resultText;
		if (outer.isSuccessCode(this.result)) {
			resultText = "绑定成功";
		} else {
			resultText = "绑定异常";
			outer.activity.showError2(resultText);
			outer.activity.showLoading(false);
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT29009",
					EventExtraBuilder.create().setExtra("d_state","1"));
			return;
		}
		outer.activity.showError2(resultText);
		try{
			// Missing keys come back from optString as empty strings; a malformed body throws and
			// is only printed, so no login request is sent.
			JSONObject jsonObject = new JSONObject(result.getData());
			String userid = jsonObject.optString("userid");
			String nickname = jsonObject.optString("nickname");
			String headpic = jsonObject.optString("headpic");
			String sex = jsonObject.optString("sex");
			String session = jsonObject.optString("session");
			SdkLog.info("BindPhoneActivity", jsonObject.toString());
			AccountLoginRequestHelper accountLoginRequestHelper = new AccountLoginRequestHelper();
			// The phone number comes from the activity rather than the response, and the session
			// is handed to BindPhoneCallback2 so it can become the stored sid.
			accountLoginRequestHelper.requestLoginV2(userid, outer.activity.phone, nickname, headpic, sex, new BindPhoneCallback2(this,session));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
