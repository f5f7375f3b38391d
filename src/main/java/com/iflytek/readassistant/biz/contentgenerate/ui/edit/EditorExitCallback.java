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
     * Records the event, then saves the edit history, and only after that confirms the exit.
     */
    @Override
    public boolean isPositiveEnabled() {
        DataStatisticsHelper.recordOpEvent("FT23008");
        activity.historyManager.saveHistory();
        activity.onExitConfirmed();
        return super.isPositiveEnabled();
    }

    @Override
    public boolean isNegativeEnabled() {
        // Cancelling only records the event; the activity stays open.
        DataStatisticsHelper.recordOpEvent("FT23009");
        return super.isNegativeEnabled();
    }
}
