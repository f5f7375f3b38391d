/*
 * Wires the document-set cache to the document-set sync helper from SyncDbHelperFactory, and
 * supplies the key test the inherited CacheDbHelper lookups use: a cached DocumentSet matches when
 * its id equals the String key.
 */
package com.iflytek.readassistant.biz.data.impl.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 负责DocumentSet的cache存取
 *
 */
public class DocumentSetCacheDbHelper extends CacheDbHelper<String, DocumentSet, DocumentSetDbInfo> {

    public DocumentSetCacheDbHelper(Context context) {
        super(context, SyncDbHelperFactory.getDocumentSetDbHelper(context));
    }

    @Override
    protected boolean isDataMatchParam(DocumentSet dataItem, String id) {
        // A null cached entry is rejected before its id is read.
        if(dataItem == null) {
            return false;
        }
        return StringUtils.isEqual(id, dataItem.getId());
    }

}
