/*
 * Inserts a list of items in one transaction through the helper's insertAll() when run.
 */
package com.iflytek.readassistant.biz.data;

import java.util.List;

class InsertAllTask implements Runnable {
	final DataManager helper;
	final List items;

	InsertAllTask(DataManager helper, List items) {
		this.helper = helper;
		this.items = items;
	}

	public void run() {
		helper.syncHelper().insertAll(items);
	}
}
