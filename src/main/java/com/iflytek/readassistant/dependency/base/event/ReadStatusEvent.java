package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadStatusEvent extends EventBaseParam {

    public ReadStatusEvent() {
        // Passes empty strings rather than null, unlike the other read events here.
        super("","");
    }

}
