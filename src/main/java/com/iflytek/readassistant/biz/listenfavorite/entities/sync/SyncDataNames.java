package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/** 同步请求数据 字段 名 */
public interface SyncDataNames {
	/** 1. 了解分类在本地数据库中的分类id */
	String CATEGORY_ID = "categoryId";
	/** 2. 待删除分类在服务器端的分类id，逗号分隔 */
	String CATEGORY_SERVER_IDS = "categoryServerIds";
	/** 3. 分类列表 */
	String CATEGORY_ITEMS = "categoryItems";
	/** 4. 待删除单篇在服务器端的单篇id，逗号分隔 */
	String ITEM_SERVER_IDS = "itemServerIds";
	/** 5. 了解单篇在服务器端的听单id */
	String ITEM_SERVER_ID = "itemServerId";
	/** 6. 待删除单篇在本地数据库中的听单id */
	String ITEM_ID = "itemId";
	/** 7. 排序时使用的order */
	String ORDER = "order";
	/** 8. 文档项列表 */
	String ARTICLE_ITEMS = "articleItems";
}
