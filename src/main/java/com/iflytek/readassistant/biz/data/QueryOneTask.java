/*
 * Loads one item by key with getOne() and passes it, or null when it is absent or on error, to the
 * listener from the handler thread.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.ys.core.callback.ResultCallback;

class QueryOneTask implements Runnable {
    final DataManager helper;
    final Object item;
    final ResultCallback listener;

    QueryOneTask(DataManager helper, Object item, ResultCallback listener) {
        this.helper = helper;
        this.item = item;
        this.listener = listener;
    }

    public void run() {
        Object object = helper.syncHelper().getOne(item);
        listener.onResult(object, -1);
    }
}
