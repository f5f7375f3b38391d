package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 默认事件
 */
public class DefaultEvent extends EventBaseParam {

    /**
     * Carries no data: both base parameters are always passed as null.
     */
    public DefaultEvent() {
        super(null, null);
    }
}
