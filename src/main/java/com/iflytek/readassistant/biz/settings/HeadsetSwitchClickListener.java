/*
 * Flips the stored headset control flag on a tap and asks the headset settings screen to redraw
 * its switch. The new value is the negation of what the manager reports, so true becomes false.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;

class HeadsetSwitchClickListener implements View.OnClickListener {
    final HeadsetSettingActivity activity;

    HeadsetSwitchClickListener(HeadsetSettingActivity headsetSettingActivity) {
        this.activity = headsetSettingActivity;
    }

    @Override
    public void onClick(View view) {
        HeadsetControlManager instance = HeadsetControlManager.getInstance(
                activity);
        boolean enabled = !instance.isEnabled();
        instance.setEnabled(enabled);
        activity.refreshSwitch();
    }
}
