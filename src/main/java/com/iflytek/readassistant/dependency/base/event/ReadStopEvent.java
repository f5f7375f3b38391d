package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadStopEvent extends EventBaseParam {

    /**
     * Marker event with no payload; both base parameters are null.
     */
    public ReadStopEvent(){
        super(null, null);
    }

}
