/*
 * Positive action of the clear-history sheet. It clears all read histories and switches the owning
 * activity to its empty view. It then returns the base ClickPolicy result so the default handling
 * of the positive click still applies.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

class ClearHistoryCallback extends ActionSheetBuilder.ClickPolicy {
    private final ClearHistoryClickListener owner;
    ClearHistoryCallback(ClearHistoryClickListener owner) {
        this.owner = owner;
    }
    @Override
    public boolean onPositiveClick() {
        // 清空
        ReadHistoryManager.getInstance().clearHistories();
        // Called after clearing so the screen matches the now-empty store without reloading it.
        owner.activity.showEmptyView();
        return super.onPositiveClick();
    }
}
