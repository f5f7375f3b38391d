package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * DOM读稿类型
 */
public enum DocumentType {
	//资讯文章
	FEED_ARTICLE,
	//资讯全部
	FEED_ARTICLE_ALL,

	//搜索
	SEARCH_ARTICLE,

	SUBSCRIBE_ARTICLE,
	
	//划词
	COPY_READ,

	//试听
	AUDITION,

	//文件
	FILE_DOC,
	//当前文章与稍后阅读
	ARTICLE_DOC,
	//文章全部
	ARTICLE_DOC_ALL,

	//历史记录
	HISTORY_DOC,
	
	//晨间新闻 
	MORNING_NEWS,
	
	//专栏 
	COLUMN,    
	//专栏热点 
	COLUMN_HOT,
	//全部专栏
	COLUMN_ALL,
	//每日听听
	COLUMN_DAY_LISTEN,
	//微博头条
	COLUMN_WEIBO_NEWS,
	
	//热点榜播报
	//查看全部热点榜
	HOT_EXPRESS_ALL,
	//单个热点榜
	HOT_EXPRESS_SINGLE,
	//当日热点榜
	HOT_EXPRESS_CURRENT_DAY,
	//播报列表
	SHARE_LIST,

	//快讯
	FAST_NEWS,
	//推荐
	RECOMMEND_HOME,
	//单篇快讯
	FAST_NEWS_SINGLE;
	

	/**
	 * Case-insensitive lookup by constant name, e.g. "feed_article" gives FEED_ARTICLE. Returns
	 * null for a null or unknown name, and callers must handle that.
	 */
	public static DocumentType fromName(String name) {
		if (name == null) {
			return null;
		}
		for (DocumentType type : DocumentType.values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}

}
