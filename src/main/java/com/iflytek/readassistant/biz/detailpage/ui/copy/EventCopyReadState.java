/*
 * Event that carries whether copy-read is on; it starts on until setIsOpenCopyRead changes it, and
 * its type and id go to EventBase.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.route.common.EventBase;

public class EventCopyReadState extends EventBase {
    private boolean mIsOpenCopyRead = true;

    public EventCopyReadState(String eventType, String id) {
        super(eventType, id);
    }

    public boolean isOpenCopyRead() {
        return mIsOpenCopyRead;
    }

    public void setIsOpenCopyRead(boolean isOpenCopyRead) {
        this.mIsOpenCopyRead = isOpenCopyRead;
    }
}
