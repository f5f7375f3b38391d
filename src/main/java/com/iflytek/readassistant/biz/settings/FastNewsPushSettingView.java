/*
 * Switch row for heavy fast-news push alerts. initView builds the row and then sets it from
 * FastNewsPrefs.getPushSwitch. onSwitchChanged stores the flipped value alongside the view and
 * records statistics event FT22008. It uses the second switch layout with a fixed hint, and its
 * onClick does nothing.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

public class FastNewsPushSettingView extends CommonSwitchSettingView {
    public FastNewsPushSettingView(Context context) {
        super(context);
    }

    public FastNewsPushSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Must run after super.initView, which inflates the layout and creates switchView.
        setChecked(FastNewsPrefs.getPushSwitch());
    }

    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // wasChecked is the state before the tap; the view and the stored preference both flip to its
        // opposite.
        setChecked(!wasChecked);
        // Example: turning push off passes wasChecked true, so the stored push switch becomes
        // false and d_state is "0 ".
        FastNewsPrefs.setPushSwitch(!wasChecked);

        // d_state is picked from the pre-tap value of wasChecked.
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT22008",
                EventExtraBuilder.create().setExtra("d_state",
                        wasChecked ? "0 " : "1"));
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.FAST_NEWS_PUSH;
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "启用快讯重磅推送";
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected String getHint() {
        return "开启后，编辑主动推送的重磅快讯会以弹窗或通知的形式提醒。";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ra_view_common_switch_setting_item2;
    }
}
