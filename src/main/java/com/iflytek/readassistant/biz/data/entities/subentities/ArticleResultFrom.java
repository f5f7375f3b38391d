package com.iflytek.readassistant.biz.data.entities.subentities;

/**
 * 文章来源
 *
 */
public class ArticleResultFrom {
	// 从搜索引擎获取的文章
	public static final int SEARCH_ENGINES = 0;
	// 从搜索人工渠道获取的文章
	public static final int SEARCH_ARTIFICIAL = 1;
	// 从推荐引擎获取的文章（系统推荐）
	public static final int RECOMMEND_SYSTEM = 2;
	// 从推荐人工渠道获取的文章（人工推荐）
	public static final int RECOMMEND_ARTIFICIAL = 3;
	// 从PGC（专业生成内容）获取的文章
	public static final int ARTICLE_PGC = 4;
	// 用户自己编辑的文章
	public static final int ARTICLE_USER_EDIT = 5;
}
