package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class DeleteConfirmCallback extends ActionSheetBuilder.ClickPolicy {

    final DeleteShareClickListener owner;

    DeleteConfirmCallback(DeleteShareClickListener listener) {
        this.owner = listener;
    }

    /**
     * On confirm, records the statistics event and then calls deleteSelectedCards on the activity, before
     * returning the default result.
     */
    @Override
    public boolean onPositiveClick() {
        DataStatisticsHelper.recordOpEvent("FT09010");
        owner.manageActivity.deleteSelectedCards();
        return super.onPositiveClick();
    }
}
