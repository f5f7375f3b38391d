/*
 * Serves book data for a novel that was already parsed, reading from the chapter cache and local
 * chapter storage instead of parsing the source again. The chapter list comes from
 * ChapterListCache by novel id, then from the stored chapter file for the entity's current source
 * site. Chapter text comes only from local storage. Title and cover pass straight through from the
 * held NovelItem.
 */
package com.iflytek.readassistant.biz.novel.extract;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.chapter.ChapterListCache;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;

import java.util.List;

/**
 *
 * 已经解析过的小说的处理类，这里是直接从缓存或本地存储中拿相关数据，而不是再次解析小说。
 *
 */
public class EntityContentExtractor implements BookInfo {

    private NovelItem entity;

    /**
     * A null entity is replaced by an empty NovelItem so the getters can run before destroy().
     */
    public EntityContentExtractor(NovelItem entity){

        this.entity = entity==null ? new NovelItem() : entity;
    }


    @Override
    public String getTitle() {
        return entity.getTitle();
    }

    @Override
    public String getCharset() {
        return "uft-8";
    }

    @Override
    public List<ChapterInfo> getChapters() {
        //先从缓存中获取小说章节信息
        List<ChapterInfo> chapterDetails =
                ChapterListCache.getCachedChapterList(entity.getNovelId());
        // A cache hit returns at once, without checking local storage.
        if(chapterDetails != null){
            return  chapterDetails;
        }

        //从外部存储获取章节信息
        NovelSourceSite novelType = entity.getCurrentSourceSite();

        if(NovelChapterStorage.hasChapterFile(entity, novelType)){
            return NovelChapterStorage.readChapterList(entity, novelType);
        }

        // Null when the list is neither cached nor stored, so callers must handle a null list.
        return null;
    }

    @Override
    public String getCoverUrl() {
        return entity.getCoverUrl();
    }


    /**
     * Text lookup uses the default source site from NovelUtils, while getChapters uses the
     * entity's current source site. It returns null when that chapter's text is not stored
     * locally.
     */
    @Override
    public String readContent(ChapterInfo chapterInfo) {

        //默认的来源类型
        NovelSourceSite novelType = NovelUtils.createDefaultType();
        //是否已经缓存到本地
        if(NovelChapterStorage.hasChapterContent(entity, novelType, chapterInfo)){
            //从本地加载
            String ret = NovelChapterStorage.readChapterText(entity, novelType,chapterInfo);

            return ret;
        } else {
            //未缓存到本地
            return null;
        }
    }

    @Override
    public void destroy() {
        this.entity = null;
    }
}
