/*
 * Runs replace() for one item, which updates it if found and inserts it otherwise.
 */
package com.iflytek.readassistant.biz.data;

class ReplaceTask implements Runnable {
    final DataManager helper;
    final Object item;

    ReplaceTask(DataManager helper, Object item) {
        this.helper = helper;
        this.item = item;
    }

    public void run() {
        helper.syncHelper().replace(item);
    }
}
