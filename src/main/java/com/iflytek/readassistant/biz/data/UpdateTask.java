/*
 * Updates one existing row through the helper's update() when the handler thread runs it.
 */
package com.iflytek.readassistant.biz.data;

class UpdateTask implements Runnable {
	final DataManager helper;
	final Object item;

	UpdateTask(DataManager helper, Object item) {
		this.helper = helper;
		this.item = item;
	}

	public void run() {
		helper.syncHelper().update(item);
	}
}
