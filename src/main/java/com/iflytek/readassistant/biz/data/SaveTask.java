/*
 * Writes one item with the helper's save(), inserting it or replacing the row with its key.
 */
package com.iflytek.readassistant.biz.data;

class SaveTask implements Runnable {
    final DataManager helper;
    final Object item;

    SaveTask(DataManager helper, Object item) {
        this.helper = helper;
        this.item = item;
    }

    public void run() {
        helper.syncHelper().save(item);
    }
}
