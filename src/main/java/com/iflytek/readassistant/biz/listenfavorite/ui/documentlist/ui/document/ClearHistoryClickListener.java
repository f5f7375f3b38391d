/*
 * Handles taps on the history clear button. It records a statistics event, asks for confirmation
 * through an action sheet, and then records a second event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ClearHistoryClickListener implements View.OnClickListener {

    final ReadHistoryFragment host;

    ClearHistoryClickListener(ReadHistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01085");
        // With no history the sheet is skipped, but both events are still recorded. The sheet can
        // only be closed through its buttons, and the choice goes to HistoryActionHandler.
        if (!ReadHistoryManager.getInstance().isHistoryEmpty()) {
            ActionSheetBuilder.create()
                    .setTitle("确定要清空最近播放的内容吗？")
                    .setCancelText("取消")
                    .setConfirmText("清空")
                    .setCancelable(false)
                    .setCallback(new HistoryActionHandler(this))
                    .show(host.getActivity());
        }
        DataStatisticsHelper.recordOpEvent("FT01006");
    }
}
