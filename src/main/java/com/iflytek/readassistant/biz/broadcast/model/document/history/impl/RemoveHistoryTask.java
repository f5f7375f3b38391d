/*
 * Background job that deletes one item's stored history row, keyed by its origin id. It is posted
 * when an item is added again and its older copy is dropped.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

class RemoveHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final PlayListItem item;
    RemoveHistoryTask(HistoryListDbImpl paramHistoryListDbImpl,PlayListItem item) {
        this.owner = paramHistoryListDbImpl;
        this.item = item;
    }
    @Override
    public void run() {
        owner.historyDao.delete(item.getOriginId());
    }
}
