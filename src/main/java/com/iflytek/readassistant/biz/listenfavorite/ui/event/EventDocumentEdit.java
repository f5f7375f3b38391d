/*
 * Event that carries one DocumentItem, which is set in the constructor and can be replaced through
 * the setter; both base arguments are passed as null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

public class EventDocumentEdit extends EventBase {

    /**
     * May be null; the constructor stores whatever it is given.
     */
    private DocumentItem mDocumentItem;

    public EventDocumentEdit(DocumentItem documentItem) {
        super(null, null);
        this.mDocumentItem = documentItem;
    }

    public DocumentItem getDocumentInfo() {
        return mDocumentItem;
    }

    public void setDocumentInfo(DocumentItem documentInfo) {
        this.mDocumentItem = documentInfo;
    }
}
