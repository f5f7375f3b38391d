package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadTextEvent extends EventBaseParam {
    /**
     * Passes both URLs straight to the base class in the same order.
     */
    public ReadTextEvent(String videoUrl, String paraUrl) {
        super(videoUrl, paraUrl);
    }

}
