/*
 * Passes a condition to the helper's query(), which writes the matching rows back through
 * updateAll; no result is reported.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.readassistant.biz.data.store.QueryTransform;

class QueryTask implements Runnable {
	final DataManager helper;
	final QueryTransform condition;

	QueryTask(DataManager helper, QueryTransform condition) {
		this.helper = helper;
		this.condition = condition;
	}

	public void run() {
		helper.syncHelper().query(condition);
	}
}
