/*
 * Builds a new DocumentSet for the default listening list with a fixed id, order 0, an empty
 * server id, a bundled drawable as its image and the current time as its update time.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

public class DefaultDocumentSetFactory {

    public static DocumentSet createDefaultDocumentSet() {
        DocumentSet documentSet = new DocumentSet();
        documentSet.setId("1620F99D1181B863141EAC3B13FFC464");
        documentSet.setOrder(0L);
        documentSet.setServerId("");
        documentSet.setImageUrl("");
        documentSet.setName("默认听单");

        documentSet.setImageUrl("android.resource://com.iflytek.readassistant/drawable/ra_view_fg_default_document_set");
        documentSet.setUpdateTime(System.currentTimeMillis());

        return documentSet;
    }
}
