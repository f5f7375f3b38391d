package com.iflytek.readassistant.biz.novel.book;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * Saves documents built from metadata and a source, replaces a document with one built from new
 * metadata, and saves a local file as a NovelItem.
 */
public interface TaskFactory {
    DocumentItem saveHtmlDocument(MetaData metaData, ArticleSource source, boolean saveToDatabase);

    DocumentItem modifyDocument(DocumentItem item, MetaData metaData,
                                      ArticleSource source);

    NovelItem saveFileDocument(String filePath, String voiceName, SpeakerInfo speakerInfo, boolean saveCache);
}
