/*
 * An event that passes its two strings, in order, as the two EventBase arguments.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadTextEvent extends EventBase {
    public ReadTextEvent(String videoUrl, String paraUrl) {
        super(videoUrl, paraUrl);
    }

}
