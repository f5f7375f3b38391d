/*
 * Feedback entry in the settings list. A tap records an op event and opens ProductSuggestActivity,
 * which has no import and so is resolved from this package. The row has zero padding and a fixed
 * feedback icon.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class SuggestionSettingView extends CommonSettingView {

	public SuggestionSettingView(Context context) {
		super(context);		
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.SUGGESTION_SETTING;
	}

	@Override
	protected void onClick() {
		DataStatisticsHelper.recordOpEvent("FT04004");
		AndroidUtil.gotoActivity(getContext(), ProductSuggestActivity.class, null);
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 0.0);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_feedback;
	}

	@Override
	protected String getTitle() {
		return "意见反馈";
	}

}
