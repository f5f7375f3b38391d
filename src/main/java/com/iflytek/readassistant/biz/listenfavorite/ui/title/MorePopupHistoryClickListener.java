/*
 * Opens the reading history screen from the more popup, records an operation event and closes the
 * popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class MorePopupHistoryClickListener implements View.OnClickListener {

    final TitleMorePopupWindowManager manager;

    MorePopupHistoryClickListener(TitleMorePopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // This runs before hide, which clears the manager's context.
        AndroidUtil.gotoActivity(manager.context, ReadHistoryActivity.class, null);
        DataStatisticsHelper.recordOpEvent("FT01050");
        manager.hide();
    }
}
