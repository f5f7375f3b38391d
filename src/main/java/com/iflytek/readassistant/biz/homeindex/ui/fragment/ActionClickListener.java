/*
 * Reacts to a tip dialog click by performing a click on the app bar's input box, which runs that
 * box's own click listener as if the user tapped it, and then records an operation statistic
 * event.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import com.iflytek.readassistant.dependency.base.ui.tip.dialog.TipDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ActionClickListener implements TipDialog.OnTipClickListener {
    final HomeIndexFragment fragment;

    ActionClickListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipClick() {
        fragment.appBarView.getInputBox().performClick();
        DataStatisticsHelper.recordOpEvent("FT27001");
    }
}
