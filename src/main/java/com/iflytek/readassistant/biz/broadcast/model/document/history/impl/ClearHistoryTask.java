/*
 * Background job that, when run, wipes every stored history row through its owner's database
 * helper.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

class ClearHistoryTask implements Runnable {
    final HistoryListDbImpl owner;

    ClearHistoryTask(HistoryListDbImpl paramHistoryListDbImpl) {
        this.owner = paramHistoryListDbImpl;
    }

    @Override
    public void run() {
        this.owner.historyDao.clear();
    }
}
