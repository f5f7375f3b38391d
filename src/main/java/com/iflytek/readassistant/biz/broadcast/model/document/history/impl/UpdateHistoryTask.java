/*
 * Background job that writes changed items back through the helper's saveAll. It is posted after
 * an item already in the history is replaced in memory.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

class UpdateHistoryTask implements Runnable {
    final List<PlayListItem> items;
    final HistoryListDbImpl owner;

    UpdateHistoryTask(HistoryListDbImpl paramHistoryListDbImpl, List<PlayListItem> paramList) {
        this.owner = paramHistoryListDbImpl;
        this.items = paramList;
    }

    @Override
    public void run() {
        this.owner.historyDao.saveAll(this.items);
    }
}
