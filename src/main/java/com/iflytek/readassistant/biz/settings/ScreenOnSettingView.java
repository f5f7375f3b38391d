/*
 * Switch row for keeping the screen on during playback, backed by the value stored in
 * KeepScreenOnHelper. The switch is re-read from the helper on attach and after each toggle, so it
 * always shows the stored value. A toggle stores the new value, notifies the SETTING event bus,
 * and records a statistic when the option is turned on.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.event.EventScreenOnSet;
import com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

public class ScreenOnSettingView extends CommonSwitchSettingView {


    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected String getTitle() {
        return "播放时屏幕常亮";
    }

    @Override
    public int getItemPadding() {
        return 0;
    }

    public ScreenOnSettingView(Context context) {
        super(context);
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.KEEP_SCREEN_ON;
    }

    @Override
    protected void onSwitchChanged(boolean wasChecked) {
        // wasChecked is the state before the tap, so the new value is its negation; for example,
        // false before stores true.
        KeepScreenOnHelper.setKeepScreenOn(!wasChecked);
        refreshSwitch();
        // The event is posted after storing, so listeners read the new value from the helper.
        EventBusManager.getEventBus(EventBusType.SETTING).post(new EventScreenOnSet());
        if (!wasChecked) { // 本次被打开
            DataStatisticsHelper.recordOpEvent("FT04030");
        }
    }

    /**
     * 更新开关状态
     */
    private void refreshSwitch() {
        final boolean isDayOn = KeepScreenOnHelper.isKeepScreenOn();
        setChecked(isDayOn);
    }
}
