/*
 * Handles taps on the copy-voice entry. Each tap passes a CopyVoiceCheckCallback, which keeps this
 * listener to reach the entry view, to LoginHelper.requireLogin. The op event is recorded after
 * requireLogin returns.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class CopyVoiceClickListener implements View.OnClickListener {
    /**
     * Package-visible so CopyVoiceCheckCallback can read host.view for its Context.
     */
    final CopyVoiceEntryView view;
    CopyVoiceClickListener(CopyVoiceEntryView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        LoginHelper.requireLogin(new CopyVoiceCheckCallback(this));
        DataStatisticsHelper.recordOpEvent("FT06052");
    }
}
