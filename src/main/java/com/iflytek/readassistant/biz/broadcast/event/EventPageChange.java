/*
 * Event announcing a switch to another page, identified by an index fixed at construction; the
 * base gets null for both arguments.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 页面切换事件
 *
 */
public class EventPageChange extends EventBase {
    private int mPageIndex;

    public EventPageChange(int pageIndex) {
        super(null, null);
        this.mPageIndex = pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }
}
