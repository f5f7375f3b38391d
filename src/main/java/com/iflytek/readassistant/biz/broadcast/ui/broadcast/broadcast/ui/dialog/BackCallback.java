package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class BackCallback extends ActionSheetBuilder.ClickPolicy {
    final SpeakerListDialog fragment;

    BackCallback( SpeakerListDialog fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Every call records the event and opens the detail view before returning the base result.
     * Each click does both.
     */
    @Override
    public boolean onPositiveClick() {
        DataStatisticsHelper.recordOpEvent("FT09007");
        fragment.showDetail();
        return super.onPositiveClick();
    }
}
