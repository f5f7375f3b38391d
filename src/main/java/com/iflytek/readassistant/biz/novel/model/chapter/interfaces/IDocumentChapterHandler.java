/*
 * Contract for a per-document chapter manager. analyze and updateChapter report through an
 * IChapterResolveListener. The other methods expose the chapters, each chapter's text, the
 * document size and the charset, and destroy releases the handler.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.interfaces;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

public interface IDocumentChapterHandler {

	/**
	 * 小说文档内容解析
	 */
	void analyze(IChapterResolveListener listener);

	
	/**
	 * 章节更新
	 */
	void updateChapter(IChapterResolveListener listener);
	
	
	/**
	 * 获取章节个数
	 */
	public int getChapterCount();
	
	/**
	 * 获取文档大小
	 */
	public int getDocumentSize() ;
	
	/**
	 * 获取文档编码字符集
	 */
	public String getCharSet();
	
	
	/**
	 * 根据章节索引获取章节信息
	 */
	public ChapterInfo getChapter(int index);
	
	
	public List<ChapterInfo> getChapterList();
	
	
	/**
	 * 根据章节信息获取章节内容
	 */
	public String getChapterContent(ChapterInfo chapter);
	
	/**
	 * 释放
	 */
	public void destroy();
	
	
}
