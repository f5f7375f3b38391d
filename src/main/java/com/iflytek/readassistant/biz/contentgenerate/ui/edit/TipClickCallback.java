/*
 * Confirm listener of the tip built by EditTipRunnable. It simulates a tap on the activity's play
 * button, reached through the runnable and its guide callback, and then records the event.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.dependency.base.ui.guide.manager.GuideManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * click to guide in edit activity
 */
class TipClickCallback implements GuideManager.GuideListener {

    final EditTipRunnable tipRunnable;

    TipClickCallback(EditTipRunnable tipRunnable) {
        this.tipRunnable = tipRunnable;
    }

    @Override
    public void onConfirm() {
        tipRunnable.guideCallback.activity.playButton.performClick();
        DataStatisticsHelper.recordOpEvent("FT27003");
    }
}
