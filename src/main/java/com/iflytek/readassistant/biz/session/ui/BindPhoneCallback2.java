/*
 * Turns the result of the login request sent after a phone bind into the signed-in session. A
 * LoginResponse is copied into a UserInfo and stored in the user session, the app settings and the
 * platform cache. A successful bind event is logged and the bind screen is closed. An error
 * instead shows a message, clears loading and logs a failed bind event. The activity is reached
 * through the BindPhoneRunnable that created this callback.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.api.AccountLogger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.generated.pb.nano.LoginResponseProto;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;

class BindPhoneCallback2 implements ResultCallback2 {
	final BindPhoneRunnable outer;
	/**
	 * Session id read from the bind response by BindPhoneRunnable; it becomes the UserInfo sid
	 * because none of the login response fields copied below supplies one.
	 */
	final String session;

	BindPhoneCallback2(BindPhoneRunnable bindPhoneRunnable, String session) {
		this.outer = bindPhoneRunnable;
		this.session = session;
	}

	@Override
	public void onCancel(long requestId) {
		outer.outer.activity.showLoading(false);
	}

	@Override
	public void onResult(Object result, long requestId) {
		AccountLogger.debug("Account", "onResult() " + result.toString());
		// A result of any other type falls through without changing the screen.
		if (result instanceof LoginResponseProto.LoginResponse) {
			LoginResponseProto.LoginResponse wrapper = (LoginResponseProto.LoginResponse) result;
			UserInfo userInfo = new UserInfo();
			userInfo.setCountryCode("86");
			userInfo.setUserId(wrapper.accountInfo.accountId);
			userInfo.setFigureUrl(wrapper.accountInfo.profile);
			userInfo.setPhone(wrapper.accountInfo.phone);
			userInfo.setGender(wrapper.accountInfo.sex);
			userInfo.setNickname(wrapper.accountInfo.nickName);
			userInfo.setSignature(wrapper.accountInfo.signature);
			userInfo.setResourceId(wrapper.accountInfo.resourceId);
			userInfo.setSid(session);
			AccountLogger.debug("BindPhoneActivity", "userInfo--" + userInfo);
			//将userinfo数据保存到session中
			UserSessionProvider.getUserSession().saveOriginalUserInfo(userInfo);

			//登录成功后设置账户id和名称
			UserSessionProvider.getUserSession().saveUserInfo(
					userInfo.getUserId(), userInfo.getUserName(),
					userInfo.getNickname(), userInfo.getFigureUrl(),
					userInfo.getSid(), userInfo.getResourceId());
			// 清除保存的信息
			FlySettings.getSettings().setSetting("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME", "");
			FlySettings.getSettings().setSetting("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID", "");

			//更新缓存
			AccountPlatform.setCacheUserInfo(userInfo);

			// d_state "0" marks this success path; onError records the same event with "1".
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT29009",
					EventExtraBuilder.create().setExtra("d_state","0"));
			outer.outer.activity.finish();
		}
	}

	@Override
	public void onError(String errType, String description, long requestId) {
		outer.outer.activity.showError2("绑定异常");
		outer.outer.activity.showLoading(false);
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT29009",
				EventExtraBuilder.create().setExtra("d_state","1"));
	}
}
