/*
 * Deletes the rows for a list of keys through the helper's deleteAll() when run.
 */
package com.iflytek.readassistant.biz.data;

import java.util.List;

class DeleteAllTask implements Runnable {
	final DataManager helper;
	final List items;

	DeleteAllTask(DataManager helper, List items) {
		this.helper = helper;
		this.items = items;
	}

	public void run() {
		helper.syncHelper().deleteAll(items);
	}
}
