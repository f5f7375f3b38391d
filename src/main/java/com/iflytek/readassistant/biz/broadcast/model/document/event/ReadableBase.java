/*
 * Carries no data of its own; the base event parameter is built with null for both constructor
 * arguments.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ReadableBase extends EventBaseParam {

    public ReadableBase() {
        super(null, null);
    }

}
