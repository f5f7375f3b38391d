/*
 * Forwards a click inside a managed share item to the item's callback, passing the clicked child's
 * view id as the position and the item's share card; nothing happens when no callback is set.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

class ShareItemManageClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView itemView;

    ShareItemManageClickListener(UserShareArticleItemManageView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (null != itemView.callback) {
            itemView.callback.onItemClick(itemView, v.getId(), itemView.shareCard, null);
        }
    }
}
