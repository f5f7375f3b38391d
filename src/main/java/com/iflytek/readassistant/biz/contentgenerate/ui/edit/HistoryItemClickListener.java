/*
 * Click listener tied to a history item view; its onClick reads the clicked view's id and takes no
 * further action.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.view.View;

/**
 * article edit history click listener
 */
class HistoryItemClickListener implements View.OnClickListener {

    final ArticleEditHistoryItemView itemView;

    HistoryItemClickListener(ArticleEditHistoryItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
