/*
 * Event with no payload that signals changed novel data; both base-class arguments are null.
 */
package com.iflytek.readassistant.biz.novel.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 小说数据变更的事件
 */
public class EventNovelChanged extends EventBase{
    public EventNovelChanged(){
        super(null, null);
    }
}
