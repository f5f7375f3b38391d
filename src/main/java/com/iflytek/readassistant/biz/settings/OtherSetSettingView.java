/*
 * Settings-list row that fills the CommonSettingView hooks with an icon, a title and the OTHER_SET
 * type. A click records an operation event and then opens OtherSetActivity without extras.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * 其他设置入口布局
 * 
 */
public class OtherSetSettingView extends CommonSettingView {

	public OtherSetSettingView(Context context) {
		super(context);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_set;
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.set_name);
	}
	
	@Override
	protected void onClick() {
		// The event is logged on every click, before the activity is started.
		DataStatisticsHelper.recordOpEvent("FT04005");
		ActivityUtil.gotoActivity(getContext(), OtherSetActivity.class, null);
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.OTHER_SET;
	}
	
	@Override
	public int getItemPadding() {
		// 与之间分割线的padding距离
		return DimensionUtils.dip2px(context, 0);
	}
}
