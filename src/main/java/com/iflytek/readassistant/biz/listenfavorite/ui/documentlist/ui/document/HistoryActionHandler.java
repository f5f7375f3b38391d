/*
 * Positive action of the clear-history action sheet. It clears all read history, refreshes the
 * list owned by the ClearHistoryClickListener's host and resets that host's title count to zero,
 * then returns the base policy's result.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

/**
 * 操作 我的历史记录->清空历史记录
 */
class HistoryActionHandler extends ActionSheetBuilder.ClickPolicy {
    final ClearHistoryClickListener host;

    HistoryActionHandler(ClearHistoryClickListener clearHistoryAdapter) {
        this.host = clearHistoryAdapter;
    }

    @Override
    public boolean onPositiveClick() {
        // Clearing comes first, so the refresh shows the emptied history.
        ReadHistoryManager.getInstance().clearHistories();
        host.host.refreshHistory();

        String pre = "我的历史: ";
        // The count is written as a fixed zero rather than read back from the manager.
        host.host.titleView.setText(pre + "0篇");
        return super.onPositiveClick();
    }
}
