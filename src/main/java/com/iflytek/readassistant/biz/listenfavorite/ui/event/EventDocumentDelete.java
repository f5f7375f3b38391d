/*
 * Payload-free event whose type alone signals a document deletion to listeners.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventDocumentDelete extends EventBase {

    public EventDocumentDelete() {
        super(null, null);
    }

}
