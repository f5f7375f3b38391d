/*
 * Runs replaceAll() on the handler thread, updating the listed items that exist and inserting the
 * others.
 */
package com.iflytek.readassistant.biz.data;

import java.util.List;

class ReplaceAllTask implements Runnable {
    final DataManager helper;
    final List items;

    ReplaceAllTask(DataManager helper, List items) {
        this.helper = helper;
        this.items = items;
    }

    public void run() {
        helper.syncHelper().replaceAll(items);
    }
}
