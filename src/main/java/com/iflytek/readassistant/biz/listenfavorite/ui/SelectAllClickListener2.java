package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class SelectAllClickListener2 implements View.OnClickListener {
    final DocumentSetManagerActivity activity;

    SelectAllClickListener2(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // When shouldOfferSelectAll is true, every non-favorite document is selected; otherwise
        // the selection is emptied.
        if (activity.shouldOfferSelectAll()) {
            activity.selectedDocs.clear();
            // A null document list leaves the selection empty.
            if (activity.documents != null) {
                for (DocumentSet document : activity.documents) {
                    if (!activity.isDefaultCategory(document.getId())) {
                        activity.selectedDocs.put(document, true);
                    }
                }
            }
            DataStatisticsHelper.recordOpEvent("FT01016");
        } else {
            activity.selectedDocs.clear();
        }

        // The list, title and delete button are refreshed in both branches.
        activity.refreshViews();
    }
}
