/*
 * A Runnable that carries the arguments of a list playback request and, when run, passes them
 * unchanged to ArticleListPlayUtils.playListFrom. playFromList posts it to the background handler,
 * so collecting the articles and building the records happen off the calling thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;

import java.util.List;

final class PlayListTask implements Runnable {
    final List items;
    final ArticleInfo entity;
    final DocumentType document;
    final ArticleSource config;

    PlayListTask(List items, ArticleInfo entity, DocumentType document, ArticleSource config) {
        this.items = items;
        this.entity = entity;
        this.document = document;
        this.config = config;
    }

    @Override
    public void run() {
        ArticleListPlayUtils.playListFrom(this.items, this.entity, this.document, this.config);
    }
}
