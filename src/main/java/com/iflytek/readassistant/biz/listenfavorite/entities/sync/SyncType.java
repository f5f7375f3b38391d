package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 数据同步类型
 * 
 */
public interface SyncType {
	/** 1. 新增分类 */
	String ADD_CATEGORY = "add_category";

	/** 2. 修改分类 */
	String MODIFY_CATEGORY = "modify_category";

	/** 3. 排序分类 */
	String SORT_CATEGORIES = "sort_categories";

	/** 4. 删除分类 */
	String DELETE_CATEGORIES = "delete_categories";

	/** 5. 新增单篇 */
	String ADD_ARTICLE = "add_article";

	/** 6. 修改单篇文章内容 */
	String MODIFY_ARTICLE_CONTENT = "modify_article_content";

	/** 7. 批量删除单篇 */
	String DELETE_ARTICLES = "delete_articles";

	/** 8. 批量更改单篇的分类 */
	String MODIFY_ARTICLES_CATEGORY = "modify_articles_category";
	
	/** 9. 排序单篇 */
	String SORT_ARTICLES = "sort_articles";
}
