/*
 * Holds one chapter parse result. The novel and chapter it belongs to are fixed at construction,
 * while the text content is set afterwards and may stay null.
 */
package com.iflytek.readassistant.biz.novel.chapterparse;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

/**
 * 链接解析结果的内容实体
 */
public class ChapterParseItem {

	/**
	 * 文本内容
	 */
	private String content;

	/**
	 * novel信息
	 */
	private NovelItem novelItem;

	/**
	 * novel章节信息
	 */
	private ChapterInfo chapterInfo;

	public ChapterParseItem(NovelItem novelItem, ChapterInfo chapterInfo) {
		this.novelItem = novelItem;
		this.chapterInfo = chapterInfo;
	}

	public NovelItem getNovelItem() {
		return novelItem;
	}

	public ChapterInfo getChapterInfo() {
		return chapterInfo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("NovelChapterParseItem{");
		// Each part is null-checked, so toString works on items built with a null novel or
		// chapter.
		sb.append("novelItemId=").append(novelItem != null ? novelItem.getNovelId() : null);
		sb.append(", chapterInfoName=").append(chapterInfo != null ? chapterInfo.getChapterName() : null);
		sb.append(", chapterInfoUrl=").append(chapterInfo != null ? chapterInfo.getResUrl() : null);
		// Only the content length is logged, not the text, and it prints 0 while content is null;
		// for example, a 1200-character chapter shows content.size='1200'.
		sb.append(", content.size='").append(content != null ? content.length() : 0).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
