/*
 * Save callback used when the history item is already a favorite: a successful save changes
 * nothing, and a failed one only clears the add-to-list selection on the row held by the parent
 * callback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class FavoriteFailureListener implements DocumentHandler.SaveCallback {

    final ReadHistoryFavoriteCallback parent;

    FavoriteFailureListener(ReadHistoryFavoriteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(DocumentItem result) {
    }

    @Override
    public void onFailure(DocumentItem requestParams) {
        // No toast here, unlike FavoriteResultListener; only the button is reset.
        parent.itemView.setAddToListSelected(false);
    }
}
