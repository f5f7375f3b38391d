package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * Creates DocumentItem play tasks from book metadata and a source, and NovelItem entities keyed by
 * book id and source id.
 */
public interface TaskFactory {
    DocumentItem createTask(MetaData metaData, ArticleSource source, boolean quickPlay);

    DocumentItem createTaskFromSource(DocumentItem docItem, MetaData bookMetaData,
                                      ArticleSource source);

    NovelItem createEntity(String bookId, String sourceId, SpeakerInfo speaker, boolean section);
}
