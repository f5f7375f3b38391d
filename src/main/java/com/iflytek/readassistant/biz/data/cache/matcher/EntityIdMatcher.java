/*
 * Cache matcher for NovelItem, backed by the novel list helper from DbHelperFactory. A cached item
 * answers to a key when its novel id equals that key.
 */
package com.iflytek.readassistant.biz.data.cache.matcher;

import android.content.Context;

import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.StringUtils2;

public class EntityIdMatcher extends CacheDbHelper<String, NovelItem, NovelListDbInfo> {

    public EntityIdMatcher(Context context) {
        super(context, DbHelperFactory.getNovelListHelper(context));
    }

    @Override
    protected boolean matches(NovelItem novelItem, String s) {
        if(novelItem == null){
            return false;
        }
        // A null item gives false before its novel id is read.
        return StringUtils2.isEqual(novelItem.getNovelId(), s);
    }
}
