/*
 * Handles clicks on the link and text switches, chosen by view id; other ids do nothing. Each
 * switch's preference is written before refreshSwitches, so the refreshed switches read the new
 * value. Both events for a switch carry that new value.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * Each switch toggles its stored setting, marks the settings as changed, refreshes the switches
 * and records statistics.
 */
class CopyReadSwitchClickListener implements View.OnClickListener {

    final CopyReadSettingActivity activity;

    CopyReadSwitchClickListener(CopyReadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_read_copy_link:
                // Reads the stored value and writes back its negation. For example, stored true
                // becomes false, and "false" is what both events record.
                boolean copyLink = CopyReadPrefs.isCopyLinkEnabled();
                copyLink = !copyLink;
                CopyReadPrefs.setCopyLinkEnabled(copyLink);
                // settingChanged tells the activity that the settings were edited.
                activity.settingChanged = true;
                activity.refreshSwitches();
                //埋点
                DataStatisticsHelper.recordOpEventWithBuilder("FT10006",
                        EventExtraBuilder.create().setExtra("d_state", String.valueOf(copyLink)));
                DataStatisticsHelper.recordOpEventWithBuilder("IF10001",
                        EventExtraBuilder.create().setExtra("d_state", String.valueOf(copyLink)));
                break;
            case R.id.btn_switch_read_copy_text:
                // Same flow as the link switch, for copy-text, with FT10007 and IF10002.
                boolean copyText = CopyReadPrefs.isCopyTextEnabled();
                copyText = !copyText;
                CopyReadPrefs.setCopyTextEnabled(copyText);
                activity.settingChanged = true;
                activity.refreshSwitches();
                //埋点
                DataStatisticsHelper.recordOpEventWithBuilder("FT10007",
                        EventExtraBuilder.create().setExtra("d_state", String.valueOf(copyText)));
                DataStatisticsHelper.recordOpEventWithBuilder("IF10002",
                        EventExtraBuilder.create().setExtra("d_state", String.valueOf(copyText)));
                break;
            default:
                break;
        }
    }
}
