/*
 * Settings row for fast news that shows a fixed title and icon with no item padding. A tap records
 * an operation statistic, then opens the fast news settings screen. The attach and detach
 * overrides only call the parent.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 快报设置Item
 *
 */
public class FastNewsSettingView extends CommonSettingView {

    public FastNewsSettingView(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return "快讯设置";
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_fast_news;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.FAST_NEWS;
    }

    @Override
    protected void onClick() {
        // The statistic is recorded before navigation, so every tap is logged.
        DataStatisticsHelper.recordOpEvent("FT04029");
        AndroidUtil.gotoActivity(getContext(), FastNewsSettingActivity.class, null);
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context, 0);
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
