package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadCompleteEvent extends EventBaseParam{
    /**
     * Marker event with no payload; both base parameters are null.
     */
    public ReadCompleteEvent(){
        super(null,null);
    }

    @Override
    public String toString() {
        return "ReadCompleteEvent{}";
    }
}
