/*
 * Ties the novel cache to the novel sync helper from SyncDbHelperFactory, and provides the test
 * for whether a cached NovelItem corresponds to a String key, which holds when the item's novel id
 * equals that key.
 */
package com.iflytek.readassistant.biz.data.impl.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.db.NovelListDbInfo;
import com.iflytek.readassistant.biz.data.cache.CacheDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 负责Novel的cache存取
 *
 */
public class NovelListCacheDbHelper extends CacheDbHelper<String, NovelItem, NovelListDbInfo>{

    public NovelListCacheDbHelper(Context context) {
        super(context, SyncDbHelperFactory.getNovelHelper(context));
    }

    @Override
    protected boolean matches(NovelItem dataItem, String novelId) {
        // Null entries never match, which keeps getNovelId from being called on null.
        if(dataItem == null) {
            return false;
        }
        return StringUtils.isEqual(dataItem.getNovelId(), novelId);
    }
}
