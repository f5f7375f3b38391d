/*
 * Collapses an expanded managed share item when its edit control is clicked and records an
 * operation event for the collapse; a click on a collapsed item does nothing.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ShareItemManageEditClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView itemView;

    ShareItemManageEditClickListener(UserShareArticleItemManageView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.expanded) {
            itemView.toggleExpanded();

            // 面板收起时统计事件
            DataStatisticsHelper.recordOpEvent("FT09008");
        }
    }
}
