/*
 * Holds chapter lists per site id in a static map of weak references, so a cached list can be
 * reclaimed once nothing else refers to it. After that, lookups return null and callers must load
 * the list again. Empty site ids and empty lists are never stored.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 章节列表缓存
 */
public class ChapterListCache {
	private static HashMap<String, WeakReference<List<ChapterInfo>>>
		chapterListCache = new HashMap<String, WeakReference<List<ChapterInfo>>>();

	/**
	 * 缓存章节列表
	 * @param siteId
	 * @param chapterList
	 */
	public static void cacheChapterList(String siteId, List<ChapterInfo> chapterList) {
		if (StringUtils.isEmpty(siteId) || CollectionUtils.isEmpty(chapterList)) {
			return;
		}
	
		// A newer list for the same site replaces the older entry; a reclaimed list leaves its key
		// in the map with an empty reference.
		chapterListCache.put(siteId, new WeakReference<List<ChapterInfo>>(chapterList));
	}
	
	/**
	 * 根据章节源获取章节列表
	 * 
	 * @param siteId
	 * @return chapterList
	 */
	public static List<ChapterInfo> getCachedChapterList(String siteId) {
		if (StringUtils.isEmpty(siteId)) {
			return null;
		}
		
		WeakReference<List<ChapterInfo>> ref = chapterListCache.get(siteId);
		// Null covers three cases: an unknown site, a reclaimed list, or an empty site id.
		return ref != null ? ref.get() : null;
		
	}
}
