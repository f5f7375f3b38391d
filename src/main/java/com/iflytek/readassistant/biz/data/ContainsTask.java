/*
 * Runs the helper's contains() for one item on the handler thread and gives the boolean to the
 * listener there, with -1 as the second argument.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.ys.core.callback.ResultCallback;

class ContainsTask implements Runnable {
    final DataManager helper;
    final Object item;
    final ResultCallback listener;

    ContainsTask(DataManager helper, Object item, ResultCallback listener) {
        this.helper = helper;
        this.item = item;
        this.listener = listener;
    }

    public void run() {
        boolean isContains = helper.syncHelper().contains(item);
        listener.onResult(isContains, -1);
    }
}
