/*
 * A Runnable that, when run, asks DocumentManager to play the given readable list from index,
 * passing the DocumentType stored in listener. ArticleListPlayUtils posts it to the main handler.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;

import java.util.ArrayList;

final class PlayAtIndexTask implements Runnable {
    final ArrayList items;
    final int index;
    final DocumentType listener;

    PlayAtIndexTask(ArrayList items, int index, DocumentType listener) {
        this.items = items;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void run() {
        DocumentManager.getInstance().playList(this.items, this.index, this.listener);
    }
}
