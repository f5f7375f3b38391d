/*
 * Settings row for help and feedback that shows a title and icon from resources with no item
 * padding. A tap records an operation statistic and opens the help screen. Its attach and detach
 * overrides add nothing beyond the parent.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 帮助与反馈设置Item
 *
 */
public class HelpSettingView extends CommonSettingView {

    public HelpSettingView(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.help_name);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_help;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.HELP;
    }

    @Override
    protected void onClick() {
        // 点击帮助与反馈
        DataStatisticsHelper.recordOpEvent("FT04012");
        AndroidUtil.gotoActivity(getContext(), HelpSettingActivity.class, null);
    }

    @Override
    public int getItemPadding() {
        // Converting 0 dp still yields 0 pixels, so the row gets no extra padding.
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
