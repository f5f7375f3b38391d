/*
 * Connects the document set–item relation cache to its sync helper from SyncDbHelperFactory. For
 * the inherited CacheDbHelper lookups, it decides whether a cached relation belongs to a String
 * key by comparing the key with the relation's id.
 */
package com.iflytek.readassistant.biz.data.impl.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;

/**
 * 负责DocumentRelation的cache存取
 *
 */
public class DocumentRelationCacheDbHelper extends CacheDbHelper<String, DocumentSetItemRelation, DocumentSetItemRelationDbInfo> {

    public DocumentRelationCacheDbHelper(Context context) {
        super(context, SyncDbHelperFactory.getDocumentSetItemRelationDbHelper(context));
    }

    @Override
    protected boolean isDataMatchParam(DocumentSetItemRelation dataItem, String param) {
        // Both checks are needed because the comparison calls equals on the key, so a null key
        // matches nothing, not even a relation whose id is null.
        if (dataItem == null || param == null) {
            return false;
        }
        return param.equals(dataItem.getId());
    }

}
