/*
 * Keeps the activity's allSelected flag in step with the adapter after each selection change. The
 * flag becomes false only when a non-null selected list is as long as the adapter, so the next
 * select-all click deselects everything. The title and delete button are then refreshed and the
 * change is logged.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.List;

class SelectAllStateListener implements FileDocDeleteAdapter.SelectionListener {
    final FileDocDeleteActivity activity;

    SelectAllStateListener(FileDocDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(boolean isAll) {
        List<NovelItem> docList = this.activity.adapter.getSelectedDocs();
        if(docList != null && docList.size() == this.activity.adapter.size()) {
            this.activity.allSelected = false;
        } else {
            this.activity.allSelected = true;
        }

        this.activity.refreshTitleAndDeleteButton();
        DataStatisticsHelper.recordOpEvent("FT14019");
    }
}
