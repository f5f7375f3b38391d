/*
 * Contract for storing documents. saveFileDocument builds a NovelItem from a file path, a format
 * string, a SpeakerInfo and a flag. saveArticleDocument builds a DocumentItem from MetaData, a
 * DocumentSource and a flag. modifyDocument applies new MetaData and a new DocumentSource to an
 * existing DocumentItem.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.interfaces;

import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface IDocumentOperation {

	/**
	 * 网页保存文件  NovelItem
	 */
   public NovelItem saveFileDocument( String metafmt,String filePath,SpeakerInfo speakerInfo,boolean isEnd);
	
   /**
    * 网页保存文本
    */
   public DocumentItem saveArticleDocument(MetaData metaData,DocumentSource documentSource,boolean isCanTransfer);
   
   
   /**
    * 修改网页数据
    */
   public DocumentItem modifyDocument(DocumentItem documentItem,MetaData metaData,DocumentSource documentSource);
}
