/*
 * Background job that inserts the given items into the play history table through the owner's
 * database helper. The list is kept by reference and read only when the job runs.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

class SaveHistoryTask implements Runnable {
    final List<PlayListItem> items;
    final HistoryListDbImpl owner;

    SaveHistoryTask(HistoryListDbImpl paramHistoryListDbImpl, List<PlayListItem> paramList) {
        this.owner = paramHistoryListDbImpl;
        this.items = paramList;
    }

    @Override
    public void run() {
        this.owner.historyDao.insertAll(this.items);
    }
}
