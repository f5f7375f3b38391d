/*
 * Handles the select-all toggle on the document-item management screen, filling or clearing the
 * activity's selectedItems map. When it fills the map, it records a statistics event chosen by the
 * current set's id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

class SelectAllClickListener implements View.OnClickListener {

    final DocumentItemManagerActivity activity;

    SelectAllClickListener(DocumentItemManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // shouldOfferSelectAll() sets the direction. True selects every item in activity.items, and
        // false clears the selection. The list, title and buttons are refreshed in both cases.
        if (activity.shouldOfferSelectAll()) {
            // The map is cleared before refilling so no key from an earlier item list survives. An
            // empty or null items list leaves nothing selected.
            activity.selectedItems.clear();
            if (!CollectionUtils.isEmpty(activity.items)) {
                for (DocumentItem item : activity.items) {
                    activity.selectedItems.put(item, true);
                }
            }

            // 统计：全选
            if (activity.documentSet != null && !StringUtils.isEmpty(activity.documentSet.getId())) {
                // The event depends only on whether the current set's id equals this fixed id. A
                // null set or an empty id records nothing.
                if (activity.documentSet.getId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                    DataStatisticsHelper.recordOpEvent("FT01032");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT01022");
                }
            }
        } else {
            activity.selectedItems.clear();
        }
        activity.refreshViews();
    }
}
