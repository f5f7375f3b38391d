/*
 * Background job that deletes one item's stored row by origin id. One is posted for each oldest
 * entry cut to keep the history within its size cap.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

class TrimHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final PlayListItem item;
    TrimHistoryTask(HistoryListDbImpl paramHistoryListDbImpl,PlayListItem item) {
        this.owner = paramHistoryListDbImpl;
        this.item = item;
    }
    @Override
    public void run() {
        owner.historyDao.delete(item.getOriginId());
    }
}
