/*
 * Contract for a format-specific document reader: it resolves a title, a cover and a chapter list,
 * reads one chapter's text by its ChapterInfo, reports the charset, and is torn down with destroy.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.interfaces;

import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

public interface IContentExtractor {
	/**
	 * 解析标题
	 */
	String resolveTitle();
	/**
	 * 解析封面
	 */
	String resolveCover();
	/**
	 * 解析章节信息
	 */
	List<ChapterInfo> resolveChapter();
	/**
	 * 读取某个章节的内容
	 */
	String readContent(ChapterInfo chapterInfo);
	/**
	 * 销毁解析器
	 */
	void destroy();
	
	/**
	 * 文档编码
	 */
	String getCharset();
}
