package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadErrorEvent extends EventBaseParam {

    public ReadErrorEvent() {
        // Signals an error without details; both base parameters are null.
        super(null, null);
    }

}
