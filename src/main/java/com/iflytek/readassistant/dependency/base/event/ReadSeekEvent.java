package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadSeekEvent extends EventBaseParam {

    /**
     * Carries no seek target; both base parameters are null.
     */
    public ReadSeekEvent(){
        super(null, null);
    }

}
