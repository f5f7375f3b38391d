/*
 * Toggles news push when the switch is tapped. It flips SETTING_NEWS_PUSH, redraws the button,
 * posts a refresh event on the default bus, and records two statistics events, the second of which
 * carries the new state.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.settings.PushHistorySettingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.FlySettings;

// 推送开关控制
class PushSwitchListener implements View.OnClickListener {

    // 所属Activity
    final PushHistoryActivity activity;

    PushSwitchListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 判断当前开关状态：打开时，setting值true
        boolean isChecked = FlySettings.getSettings().getBoolean("SETTING_NEWS_PUSH", true);
        // A missing setting defaults to true, so the first tap turns push off.
        isChecked = !isChecked;
        // 反选后将值设置到setting中
        FlySettings.getSettings().setBoolean("SETTING_NEWS_PUSH", isChecked);
        activity.refreshSwitch();
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new PushHistorySettingView.PushRefreshEvent());
        DataStatisticsHelper.recordOpEvent("FT13001");
        // d_state is "1" when push is now on and "0" when it is off.
        DataStatisticsHelper.recordOpEventWithParams("IF13001", EventExtraBuilder.create()
                .setExtra("d_state", isChecked ? "1" : "0")
                .getExtraMap());

    }
}
