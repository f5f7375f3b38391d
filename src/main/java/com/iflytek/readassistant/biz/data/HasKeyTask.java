/*
 * Checks on the handler thread whether a row exists for one key, using hasKey(), and reports the
 * boolean to the listener on that thread.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.ys.core.callback.ResultCallback;

class HasKeyTask implements Runnable {
    final DataManager helper;
    final Object item;
    final ResultCallback listener;

    HasKeyTask(DataManager helper, Object item, ResultCallback listener) {
        this.helper = helper;
        this.item = item;
        this.listener = listener;
    }

    public void run() {
        boolean isContains = helper.syncHelper().hasKey(item);
        listener.onResult(isContains, -1);
    }
}
