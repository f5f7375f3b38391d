/*
 * Handles the action control of a managed share item: it does nothing while the item's share card
 * reports enabled, and otherwise asks the item view to load its detail data.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

class ShareItemManageActionClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView itemView;

    ShareItemManageActionClickListener(UserShareArticleItemManageView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.shareCard.isEnabled()) {
            return;
        }

        itemView.loadDetailData();
    }
}
