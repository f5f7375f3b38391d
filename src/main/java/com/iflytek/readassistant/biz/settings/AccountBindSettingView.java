/*
 * Account management entry in the settings list. A tap records an op event and asks for login, and
 * AccountBindResultListener opens AccountBindActivity once login reports back.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class AccountBindSettingView extends CommonSettingView {

	public AccountBindSettingView(Context context) {
		super(context);
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.ACCOUNT_BIND;
	}

	/**
	 * The navigation happens in the callback, not here, so nothing opens until LoginHelper calls
	 * back.
	 */
	@Override
	protected void onClick() {
		DataStatisticsHelper.recordOpEvent("FT29013");
		LoginHelper.requireLoginWithResult(new AccountBindResultListener(this));
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 10.0);
	}

	@Override
	protected int getIconRes() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return "账号管理";
	}

}
