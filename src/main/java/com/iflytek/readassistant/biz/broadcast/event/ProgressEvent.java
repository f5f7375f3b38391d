/*
 * Event carrying a single integer count, fixed at construction, with null passed for both base
 * constructor arguments.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ProgressEvent extends EventBaseParam {
    private int count;

    public ProgressEvent(int count) {
        super(null, null);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
