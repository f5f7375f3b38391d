/*
 * Event parameter carrying one on/off flag, which stays false until setEnabled(true) is called.
 */
package com.iflytek.readassistant.biz.novel.selection;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class SwitchState extends EventBaseParam {
    private boolean enabled;

    public SwitchState() {
        super(null, null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
