package com.iflytek.readassistant.biz.settings.help;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * Posted on the DEFAULT bus after the auto-renew contract was cancelled.
 */
public class AutoPayChangedEvent extends EventBaseParam {

    public AutoPayChangedEvent() {
        super(null, null);
    }
}
