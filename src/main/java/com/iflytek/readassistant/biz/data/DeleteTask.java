/*
 * Deletes one row by key through the helper's delete() when the task runs.
 */
package com.iflytek.readassistant.biz.data;

class DeleteTask implements Runnable {
	final DataManager helper;
	final Object item;

	DeleteTask(DataManager helper, Object item) {
		this.helper = helper;
		this.item = item;
	}

	public void run() {
		helper.syncHelper().delete(item);
	}
}
