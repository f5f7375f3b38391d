/*
 * Inserts one item through the helper's insert() when the handler thread runs it.
 */
package com.iflytek.readassistant.biz.data;

class InsertTask implements Runnable {
	final DataManager helper;
	final Object item;

	InsertTask(DataManager helper, Object item) {
		this.helper = helper;
		this.item = item;
	}

	public void run() {
		helper.syncHelper().insert(item);
	}
}
