/*
 * Settings row that opens AboutActivity when tapped, with no extras. It reports the ABOUT type and
 * no icon (0). Its 10 dp item padding becomes a top margin in OtherSetActivity, which also hides
 * the previous row's divider.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class AboutSettingView extends CommonSettingView {

	public AboutSettingView(Context context) {
		super(context);
	}
	
	@Override
	protected SettingType getSettingType() {
		return SettingType.ABOUT;
	}

	@Override
	protected void onClick() {
		AndroidUtil.gotoActivity(context, AboutActivity.class, null);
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
		return "关于";
	}

}
