/*
 * Runs queryPage() with the stored limit and condition on the handler thread and gives the
 * resulting list, or null, to the listener there.
 */
package com.iflytek.readassistant.biz.data;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

class QueryPageTask implements Runnable {
    final DataManager helper;
    /**
     * The largest number of rows to return; zero or less means no limit.
     */
    final int limit;
    final QueryTransform condition;
    final ResultCallback listener;

    QueryPageTask(DataManager helper, int limit, QueryTransform condition, ResultCallback listener) {
        this.helper = helper;
        this.limit = limit;
        this.condition = condition;
        this.listener = listener;
    }

    public void run() {
        List list = helper.syncHelper().queryPage(limit, condition);
        listener.onResult(list, -1);
    }
}
