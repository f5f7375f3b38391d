/*
 * Works like ItemClickListener for rows that sit one place behind the list: position 1 opens
 * historyItems index 0, and position 2 opens index 1.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.view.View;

class OffsetItemClickListener implements View.OnClickListener {
    
    final ArticleEditHistoryAdapter owner;
    final int position;

    OffsetItemClickListener(ArticleEditHistoryAdapter ownerIn,int positionIn) {
        this.owner = ownerIn;
        this.position = positionIn;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClicked(owner.historyItems.get(position - 1));
    }

}
