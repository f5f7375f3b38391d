package com.iflytek.readassistant.biz.settings.help;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * Posted on the DEFAULT bus when AutoPayStatusHelper has a new auto-renew status; the status itself
 * is read from AutoPayStatusHelper.getStatus().
 */
public class AutoPayStatusEvent extends EventBaseParam {

    public AutoPayStatusEvent() {
        super(null, null);
    }
}
