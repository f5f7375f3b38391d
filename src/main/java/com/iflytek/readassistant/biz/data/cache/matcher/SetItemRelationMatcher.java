/*
 * Cache matcher for DocumentSetItemRelation, backed by the relation helper from DbHelperFactory. A
 * cached relation answers to a key equal to its relation id.
 */
package com.iflytek.readassistant.biz.data.cache.matcher;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;

public class SetItemRelationMatcher extends CacheDbHelper<String, DocumentSetItemRelation, DocumentSetItemRelationDbInfo> {

    public SetItemRelationMatcher(Context context) {
        super(context, DbHelperFactory.getSetItemRelationHelper(context));
    }

    @Override
    protected boolean matches(DocumentSetItemRelation setItemRelation, String s) {
        if (null == setItemRelation || null == s )
            return false;
        // A null relation or null key is never a match. equals is called on the key, so a relation
        // with a null id gives false.
        return s.equals(setItemRelation.getId());
    }
}
