/*
 * Keeps chapter lists per novel id in a process-wide static map through weak references, so a list
 * can be reclaimed once nothing else holds it. After that, a lookup returns null just as it does
 * for an unknown id, and callers must be ready to reload.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * @description 小说章节缓存信息管理
 */
public class NovelChapterInfoCache {
    /**
     * 章节信息map
     */
    private static HashMap<String, WeakReference<List<ChapterInfo>>> mCacheMap = new HashMap<String, WeakReference<List<ChapterInfo>>>();


    /**
     * 设置缓存
     * @param novelId
     * @param list
     */
    public static void setCache(String novelId, List<ChapterInfo> list) {
        // An empty id or list is ignored, so an empty list is never cached and an existing entry
        // is not cleared.
        if (StringUtils.isEmpty(novelId) || ArrayUtils.isEmpty(list)) {
            return;
        }

        // Replaces any earlier entry for the same id.
        mCacheMap.put(novelId, new WeakReference<List<ChapterInfo>>(list));
    }

    /**
     * 获取缓存信息
     * @param novelId
     */
    public static List<ChapterInfo> getCache(String novelId) {
        if (StringUtils.isEmpty(novelId)) {
            return null;
        }
        WeakReference<List<ChapterInfo>> ref = mCacheMap.get(novelId);
        if (null != ref) {
            // Returns null once the list has been collected; the cleared entry stays in the map
            // until the id is set again.
            return ref.get();
        }

        return null;
    }
}
