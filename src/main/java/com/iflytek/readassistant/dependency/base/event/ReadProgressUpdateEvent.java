package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadProgressUpdateEvent extends EventBaseParam {

    /**
     * Carries no progress value; both base parameters are null.
     */
    public ReadProgressUpdateEvent() {
        super(null, null);

    }

    @Override
    public String toString() {
        return "ReadProgressUpdateEvent{}";
    }

}
