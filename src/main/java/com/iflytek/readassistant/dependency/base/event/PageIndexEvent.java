/*
 * An event carrying a page index fixed at construction; it passes null for both EventBase
 * arguments and provides only a getter.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class PageIndexEvent extends EventBase {

    private int pageIndex;

    public PageIndexEvent(int pageIndex) {
        super(null, null);

        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

}
