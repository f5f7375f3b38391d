package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadyEvent extends EventBaseParam {

    public ReadyEvent() {
        // Carries no data; both base parameters are null.
        super(null, null);
    }
}
