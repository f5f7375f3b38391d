/*
 * Event announcing a novel list change that carries one boolean flag, false until setIsInit
 * changes it.
 */
package com.iflytek.readassistant.biz.novel.model.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventNovelListChange extends EventBase {
    private boolean isInit;

    public EventNovelListChange() {
        super(null, null);
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }
}
