package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 请求同步服务器事件类型
 * 
 */
public interface ReqSyncAction {
	/** 1. 新增分类 */
	String ADD_CATEGORY = "1";

	/** 2. 更新分类 */
	String MODIFY_CATEGORY = "2";

	/** 3. 删除分类 */
	String DELETE_CATEGORIES = "3";

	/** 4. 分类排序 */
	String SORT_CATEGORIES = "4";

	/** 5. 新增文档 */
	String ADD_ARTICLE = "5";

	/** 6. 编辑文章内容 */
	String MODIFY_ARTICLE_CONTENT = "6";

	/** 7. 删除文档 */
	String DELETE_ARTICLES = "7";

	/** 8. 批量修改文档的分类 */
	String MODIFY_ARTICLES_CATEGORY = "8";
	
	/** 9. 文档排序 */
	String SORT_ARTICLES = "9";
}
