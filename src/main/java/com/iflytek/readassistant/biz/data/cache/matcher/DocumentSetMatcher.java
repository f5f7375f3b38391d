/*
 * Cache matcher for DocumentSet, backed by the set helper from DbHelperFactory. A cached set
 * answers to a key when its id equals that key.
 */
package com.iflytek.readassistant.biz.data.cache.matcher;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.ys.core.util.StringUtils2;

public class DocumentSetMatcher extends CacheDbHelper<String, DocumentSet, DocumentSetDbInfo> {

    public DocumentSetMatcher(Context context) {
        // The helper passed to the base class is keyed on the same set id.
        super(context, DbHelperFactory.getDocumentSetHelper(context));
    }

    @Override
    protected boolean matches(DocumentSet documentSet, String setId) {
        // A null set never matches, whatever the key.
        if (documentSet == null) {
            return false;
        }

        // The key is the set id, which DocumentSetDbHelper stores in the id column.
        return StringUtils2.isEqual(setId, documentSet.getId());
    }
}
