/*
 * Handles the strip's close button: it notifies the registered close listener, records an event,
 * and stores the current time so the presenter's isClosedToday hides the strip for the rest of
 * that day.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.util.FlySettings;

class CloseClickListener implements View.OnClickListener {
    final NewsRecSubsView view;

    CloseClickListener(NewsRecSubsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The close listener is optional; without one, only the event and the timestamp are
        // recorded.
        if (view.closeListener != null) {
            view.closeListener.onClose();
        }
        DataStatisticsHelper.recordOpEvent("FT24012");
        FlySettings.getSettings().putLong("com.iflytek.readassistant.KEY_TIME_REC_SUBS_CLOSE", System.currentTimeMillis());
    }
}
