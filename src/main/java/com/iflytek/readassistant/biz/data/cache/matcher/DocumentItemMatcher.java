package com.iflytek.readassistant.biz.data.cache.matcher;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * Cache lookups for DocumentItem are keyed by origin id and backed by the helper from
 * getDocumentItemHelper.
 */
public class DocumentItemMatcher extends CacheDbHelper<String, DocumentItem, DocumentItemDbInfo> {

    public DocumentItemMatcher(Context context) {
        super(context, DbHelperFactory.getDocumentItemHelper(context));
    }

    @Override
    protected boolean matches(DocumentItem documentItem, String originId) {
        if (documentItem == null) {
            return false;
        }

        // A null item never matches. Otherwise the key is compared with the origin id, which
        // DocumentItemDbHelper stores as the row's key.
        return StringUtils2.isEqual(documentItem.getOriginId(), originId);
    }
}
