/*
 * An event whose two constructors pass either nulls or a code and tip to EventBase.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadErrorEvent extends EventBase {

    public ReadErrorEvent() {
        super(null, null);
    }

    public ReadErrorEvent(String code, String tip) {
        super(code, tip);
    }

}
