package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * Dialog callback recording the chosen action.
 */
class EditorExitCallback extends ActionSheetBuilder.ClickPolicy {

    final ArticleEditActivity activity;

    EditorExitCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the event, then clears the edit history and refreshes the list.
     */
    @Override
    public boolean onPositiveClick() {
        DataStatisticsHelper.recordOpEvent("FT23008");
        activity.historyManager.clearHistory();
        activity.refreshHistoryList();
        return super.onPositiveClick();
    }

    @Override
    public boolean onNegativeClick() {
        // Cancelling only records the event; the activity stays open.
        DataStatisticsHelper.recordOpEvent("FT23009");
        return super.onNegativeClick();
    }
}
