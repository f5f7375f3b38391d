/*
 * Save callback for a document that ignores both success and failure, so a save started with it
 * gives no feedback through this object.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class FavoriteActionListener implements DocumentHandler.SaveCallback{
    final ArticleContentAdapter adapter;

    FavoriteActionListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(DocumentItem documentItem) {
    }

    @Override
    public void onFailure(DocumentItem documentItem) {
    }
}
