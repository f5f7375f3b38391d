/*
 * Opens the history item at the row position captured when this listener was created, looking that
 * position up in the adapter's current list at click time.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    
    final ArticleEditHistoryAdapter owner;
    final int position;

    ItemClickListener(ArticleEditHistoryAdapter ownerIn,int positionIn) {
        this.owner = ownerIn;
        this.position = positionIn;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClicked(owner.historyItems.get(position));
    }

}
