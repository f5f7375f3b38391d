package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Switches the document sub page to the tab at the given index (posted sticky).
 */
public class EventSwitchDocumentSubTab extends EventBase {
    private int mIndex;

    public EventSwitchDocumentSubTab(int index) {
        super(null, null);
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
