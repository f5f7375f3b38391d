/*
 * Serves an online novel from stored data. Title and cover URL come straight from the NovelItem.
 * The chapter list comes from an in-memory cache or a stored chapter file, and chapter text from a
 * stored content file. Chapter and content reads return null when the data is absent.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.NovelChapterInfoCache;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;

import java.util.List;

/**
 * 互联网小说内容提取器
 */
public class NovelContentExtractor implements IContentExtractor {

    private NovelItem mNovelItem;

    /**
     * A null item becomes an empty NovelItem, so the getters always have an object to read.
     */
    public NovelContentExtractor(NovelItem novelItem) {
        mNovelItem = novelItem == null ? new NovelItem() : novelItem;
    }

    @Override
    public String resolveTitle() {
        return mNovelItem.getTitle();
    }

    @Override
    public String getCharset() {
        return "uft-8";
    }

    @Override
    public List<ChapterInfo> resolveChapter() {
        // The in-memory cache, keyed by novel id, is checked first; the chapter file for the
        // item's current source site is read only when the cache has no list.
        List<ChapterInfo> chapterInfos = NovelChapterInfoCache.getCache(mNovelItem.getNovelId());
        if (chapterInfos != null) {
            return chapterInfos;
        }
        
        NovelSourceSite site = mNovelItem.getCurrentSourceSite();
        if (NovelFileUtils.hasNovelChapterFile(mNovelItem, site)) {
            return NovelFileUtils.readNovelChapterList(mNovelItem, site);
        }
        return null;
    }

    @Override
    public String resolveCover() {
        return mNovelItem.getCoverUrl();
    }

    @Override
    public String readContent(ChapterInfo chapterInfo) {
        // Content is looked up under the site from NovelUtils.createDefaultType(), not the item's
        // current source site used for the chapter list.
        NovelSourceSite sourceSite = NovelUtils.createDefaultType();
        if (NovelFileUtils.hasNovelContentFile(mNovelItem, sourceSite, chapterInfo)) {
            return NovelFileUtils.readNovelContent(mNovelItem, sourceSite, chapterInfo);
        }
        return null;
    }

    @Override
    public void destroy() {
        mNovelItem = null;
    }
}
