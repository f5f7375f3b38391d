package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Switches the home page to the tab at the given index (posted sticky).
 */
public class EventSwitchHomeTab extends EventBase {
    private int mIndex;

    public EventSwitchHomeTab(int index) {
        super(null, null);
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
