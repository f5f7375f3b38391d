/*
 * Setting row leading to OtherSetActivity. It supplies a resource title and list-set icon and the
 * OTHER_SET type, and each click records a statistics event before opening the activity with a
 * null Bundle.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 其他设置入口
 *
 */
public class OtherSettingView extends CommonSettingView {

	public OtherSettingView(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getContext().getString(R.string.set_name);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_set;
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.OTHER_SET;
	}

	@Override
	protected void onClick() {
		DataStatisticsHelper.recordOpEvent("FT04005");
		AndroidUtil.gotoActivity(getContext(), OtherSetActivity.class, null);
	}

	@Override
	public int getItemPadding() {
		// Zero dp converts to zero pixels, so this row gets no item padding, unlike the 10 dp of
		// the night and offline rows.
		return DisplayUtils.dpToPx(context, 0.0);
	}
}
