/*
 * Self-media join entry in the settings list. A tap records an op event and opens
 * SubscribeJoinActivity. The row uses zero item padding and a fixed icon, and its attach and
 * detach overrides only forward to the superclass.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class SubscribeJoinSettingView extends CommonSettingView {

	public SubscribeJoinSettingView(Context context) {
		super(context);		
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.SUB_JOIN;
	}

	@Override
	protected void onClick() {
		DataStatisticsHelper.recordOpEvent("FT04026");
		AndroidUtil.gotoActivity(getContext(), SubscribeJoinActivity.class, null);
	}

	@Override
	public int getItemPadding() {
		// dpToPx of 0.0 yields 0 pixels, so this row gets no extra padding, unlike the 10 dp rows.
		return DisplayUtils.dpToPx(context, 0.0);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_subjoin;
	}

	@Override
	protected String getTitle() {
		return "自媒体入驻";
	}

}
