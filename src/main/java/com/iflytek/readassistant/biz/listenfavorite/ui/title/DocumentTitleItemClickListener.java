/*
 * Turns a tap on a title row into an onTitleClick call carrying that row's current title, if a
 * click listener is set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

class DocumentTitleItemClickListener implements View.OnClickListener {

    final DocumentTitleItemView itemView;

    DocumentTitleItemClickListener(DocumentTitleItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.clickListener != null) {
            itemView.clickListener.onTitleClick(itemView.titleInfo);
        }
    }
}
