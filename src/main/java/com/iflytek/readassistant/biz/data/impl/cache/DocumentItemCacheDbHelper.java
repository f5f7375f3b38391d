/*
 * Binds the document-item cache to the document-item sync helper from SyncDbHelperFactory, and
 * tells the inherited CacheDbHelper lookups when a cached DocumentItem answers a String key: the
 * key is compared with the item's origin id.
 */
package com.iflytek.readassistant.biz.data.impl.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 负责documentItem的cache存取
 *
 */
public class DocumentItemCacheDbHelper extends CacheDbHelper<String, DocumentItem, DocumentItemDbInfo>{

    public DocumentItemCacheDbHelper(Context context) {
        super(context, SyncDbHelperFactory.getDocumentItemHelper(context));
    }

    @Override
    protected boolean isDataMatchParam(DocumentItem dataItem, String originId) {
        // A null cached entry never matches, so a lookup passes over it instead of reading an
        // origin id from null.
        if(dataItem == null) {
            return false;
        }
        return StringUtils.isEqual(dataItem.getOriginId(), originId);
    }
}
