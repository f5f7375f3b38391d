/*
 * Settings entry that opens the channel editing screen: a tap records an operation event and then
 * starts ChannelEditActivity. The type, title, icon and padding come through overrides of
 * CommonSettingView hooks.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * 内容偏好设置入口
 */
public class SpSettingView extends CommonSettingView {
    public SpSettingView(Context context) {
        super(context);
    }

    @Override
    protected SettingType getSettingType() {
        // Identifies this entry as the content-preference item among the SettingType values.
        return SettingType.SP_SETTING;
    }

    @Override
    protected void onClick() {
        // The event is recorded before navigation, so it is logged even if the screen change does
        // not complete.
        DataStatisticsHelper.recordOpEvent("FT04027");
        // Passing null sends no extras, so the channel editor opens in its default state.
        ActivityUtil.gotoActivity(getContext(), ChannelEditActivity.class, null);
    }

    @Override
    protected String getTitle() {
        return "内容偏好设置";
    }

    @Override
    protected int getIconRes() {
        // 0 is never a valid Android resource id, so this entry supplies no drawable, unlike the
        // self-media entry.
        return 0;
    }

    @Override
    public int getItemPadding() {
        // Converts 10 dp to pixels for the current screen density, e.g. about 20 px at density
        // 2.0.
        return DimensionUtils.dip2px(context, 10);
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
