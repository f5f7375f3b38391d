/*
 * Settings entry that opens the self-media sign-up screen: a tap records an operation event and
 * then starts SubscribeJoinActivity with no extras. It has the same shape as the
 * content-preference entry, but it has its own drawable and no item padding.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * "自媒体入驻"
 */
public class SubJoinSettingView extends CommonSettingView {

    public SubJoinSettingView(Context context) {
        super(context);
    }

    @Override
    protected SettingType getSettingType() {
        // Tags this entry as the self-media join item, distinct from the SP_SETTING entry.
        return SettingType.SUB_JOIN;
    }

    @Override
    protected void onClick() {
        // The event is logged first, then navigation follows, so each tap counts once whether or
        // not the activity opens.
        DataStatisticsHelper.recordOpEvent("FT04026");
        ActivityUtil.gotoActivity(getContext(), SubscribeJoinActivity.class, null);
    }

    @Override
    protected String getTitle() {
        return "自媒体入驻";
    }

    @Override
    protected int getIconRes() {
        // Unlike the content-preference entry, which returns 0, this one gives a real drawable id
        // for its icon.
        return R.drawable.ra_ic_state_personal_list_subjoin;
    }

    @Override
    public int getItemPadding() {
        // Converting 0 dp gives 0 px at any density, so this item has no extra padding.
        return DimensionUtils.dip2px(context, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
