/*
 * Clears the helper's table with clear() when the handler thread runs it.
 */
package com.iflytek.readassistant.biz.data;

class ClearTask implements Runnable {
	final DataManager helper;

	ClearTask(DataManager helper) {
		this.helper = helper;
	}

	public void run() {
		helper.syncHelper().clear();
	}
}
