/*
 * Carries no payload, so subscribers must read the cached user home data themselves.
 */
package com.iflytek.readassistant.biz.session.model.indexdata;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 用户首页数据变化事件
 */

public class EventUserIndexDataChange extends EventBase {

    public EventUserIndexDataChange(){
        super("","");
    }

}
