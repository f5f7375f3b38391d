/*
 * A settings row that opens the channel edit screen when tapped, recording an operation event just
 * before. CommonSettingView calls back into it for the icon, title, type and click handling.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class ContentPreferenceSettingView extends CommonSettingView {

    public ContentPreferenceSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "内容偏好设置";
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.SP_SETTING;
    }

    @Override
    protected void onClick() {
        // 埋点日志上报
        DataStatisticsHelper.recordOpEvent("FT04027");
        // 频道编辑页面
        AndroidUtil.gotoActivity(getContext(), ChannelEditActivity.class, null);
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
    public int getItemPadding() {
        // A positive value makes SettingsFragment give this row a top margin of that many pixels
        // and hide the divider of the row above it.
        return DisplayUtils.dpToPx(context, 10.0);
    }
}
