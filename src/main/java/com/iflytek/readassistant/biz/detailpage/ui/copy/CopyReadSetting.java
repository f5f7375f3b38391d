/*
 * Event parameter carrying a key and label plus an enabled flag that starts true.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class CopyReadSetting extends EventBaseParam {

    private boolean enabled = true;

    public CopyReadSetting(String key, String label) {
        super(key, label);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
