/*
 * Toggles night mode when the switch in the detail dialog is tapped. It records the resulting
 * state as a statistics event, then sets the switch's selected flag from the mode that is in
 * effect after the toggle.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.view.View;

import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class NightModeClickListener implements View.OnClickListener {
    final DetailMoreDialog owner;

    NightModeClickListener(DetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NightModeManager.getInstance(owner.getContext()).toggleNightMode((String) null);
        boolean enable = NightModeManager.getInstance(owner.getContext()).isDayMode();
        // The mode is read after the toggle, so "0" means the app ended in day mode and "1" means
        // it ended in night mode.
        String result = enable ? "0" : "1";
        EventExtraBuilder extraBuilder = EventExtraBuilder.create().setExtra("d_state", result);
        DataStatisticsHelper.recordOpEventWithBuilder("FT05013", extraBuilder);

        if (NightModeManager.getInstance(owner.getContext()).isDayMode()) {
            owner.nightSwitch.setSelected(false);
        } else {
            owner.nightSwitch.setSelected(true);
        }
    }
}
