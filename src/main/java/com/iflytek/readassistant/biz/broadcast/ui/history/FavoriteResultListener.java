/*
 * Reports the result of adding a history item to favorites: it shows a toast through the adapter
 * reached via the parent callback, then sets the row's add-to-list button to match the result.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class FavoriteResultListener implements DocumentHandler.SaveCallback {

    final ReadHistoryFavoriteCallback parent;

    FavoriteResultListener(ReadHistoryFavoriteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(DocumentItem result) {
        // A null result counts as a failure, so it shows the same toast and deselects the button
        // exactly as onFailure does.
        if (result != null) {
            SubscribeUtils.showAddToListToast(parent.parentListener.adapter.context);
            parent.itemView.setAddToListSelected(true);
        } else {
            parent.parentListener.adapter.showToast("加入收藏失败");
            parent.itemView.setAddToListSelected(false);
        }
    }

    @Override
    public void onFailure(DocumentItem requestParams) {
        parent.parentListener.adapter.showToast("加入收藏失败");
        parent.itemView.setAddToListSelected(false);
    }
}
