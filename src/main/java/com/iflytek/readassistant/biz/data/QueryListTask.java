/*
 * Loads the items for a list of keys with getMany() and hands the list, which may be null, to the
 * listener on the handler thread.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

class QueryListTask implements Runnable {
    final DataManager helper;
    final List items;
    final ResultCallback listener;

    QueryListTask(DataManager helper, List items, ResultCallback listener) {
        this.helper = helper;
        this.items = items;
        this.listener = listener;
    }

    public void run() {
        List list = helper.syncHelper().getMany(items);
        listener.onResult(list, -1);
    }
}
