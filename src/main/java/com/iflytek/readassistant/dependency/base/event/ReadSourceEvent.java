/*
 * An event that passes its single string as the first EventBase argument.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadSourceEvent extends EventBase {
    public ReadSourceEvent(String videoUrl) {
        super(videoUrl, null);
    }

}
