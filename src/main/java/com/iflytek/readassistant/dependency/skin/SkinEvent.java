/*
 * Skin change event carrying a command string and an empty second value.
 */
package com.iflytek.readassistant.dependency.skin;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class SkinEvent extends EventBaseParam {
    public SkinEvent(String command) {
        super(command, "");
    }
}
