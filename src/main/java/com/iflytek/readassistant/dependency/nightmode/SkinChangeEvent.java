/*
 * Skin-switch event carrying only a return code, with an empty message.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 皮肤切换事件
 */

public class SkinChangeEvent extends EventBase {
    public SkinChangeEvent(String returnCode) {
        super(returnCode, "");
    }
}
