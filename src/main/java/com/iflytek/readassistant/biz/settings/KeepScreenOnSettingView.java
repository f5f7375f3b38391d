/*
 * A switch row that shows and toggles whether the screen stays on during playback. The stored
 * value lives in KeepScreenOnHelper. The switch is re-read from it on every attach and after every
 * toggle, and each change is posted on the SETTING event bus so other parts can react.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.event.EventScreenOnSet;
import com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

public class KeepScreenOnSettingView extends CommonSwitchSettingView {
    public KeepScreenOnSettingView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-sync on each attach, because the stored value may have changed while the view was off
        // screen.
        setupViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "播放时屏幕常亮";
    }

    @Override
    protected void onClick() {
        // 不触发点击事件
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.KEEP_SCREEN_ON;
    }

    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // wasChecked is the state before the tap, so the new value is its inverse: a switch that
        // was off (false) stores true.
        KeepScreenOnHelper.setKeepScreenOn(!wasChecked);
        setupViews();
        EventBusManager.getEventBus(EventBusType.SETTING).post(new EventScreenOnSet());

        // Only switching the feature on is recorded.
        if (!wasChecked) {
            DataStatisticsHelper.recordOpEvent("FT04030");
        }
    }

    @Override
    public int getItemPadding() {
        // Zero means SettingsFragment adds no top margin and leaves the divider of the row above
        // visible.
        return 0;
    }

    private void setupViews() {
        setChecked(KeepScreenOnHelper.isKeepScreenOn());
    }
}
