/*
 * Passes a result code and message to EventBaseParam; FeedbackAdapter posts it on the FEED_BACK
 * bus.
 */
package com.iflytek.readassistant.biz.resource.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class BizResultEvent extends EventBaseParam{

    public BizResultEvent(String code, String info) {
        super(code, info);
    }
}
