package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 播报方式
 */
public enum BroadcastType {

	/**
	 * 信息流文章播报
	 */
	FEED_ARTICLE,
	/**
	 * 信息流文章全文播放
	 */
	FEED_ARTICLE_ALL,
	/**
	 * 搜索栏文章播报
	 */
	SEARCH_ARTICLE,
	/**
	 *订阅文章播报
	 */
	SUBSCRIBE_ARTICLE,
	/**
	 * 复制朗读播报
	 */
	COPY_READ,
	/**
	 * 试听播报
	 */
	AUDITION,
	/**
	 * 本地文件播报
	 */
	FILE_DOC,
	/**
	 * 文章朗读(非连读)
	 */
	ARTICLE_DOC,
	/**
	 * 文章连读
	 */
	ARTICLE_DOC_ALL,
	
	/**
	 * 历史记录播报
	 */
	HISTORY_DOC,
	/**
	 * 早晚间新闻播放
	 */
	MORNING_NEWS,
	/**
	 * 专栏文章播报
	 */
	COLUMN,
	/** 专栏按热度排序播放 */
	COLUMN_HOT,
	/** 专栏文章连读 */
	COLUMN_ALL,
	COLUMN_DAY_LISTEN,
	COLUMN_WEIBO_NEWS,
	/**
	 * 热点见闻播放(全部)
	 */
	HOT_EXPRESS_ALL,
	/**
	 * 热点见闻播放(单个)
	 */
	HOT_EXPRESS_SINGLE,
	/**
	 * 热点见闻播放(当前快讯列表)
	 */
	HOT_EXPRESS_CURRENT_DAY,
	/**
	 * 快讯分享列表播放
	 */
	SHARE_LIST,
	/**
	 * 连听一场
	 */
	FAST_NEWS,

	RECOMMEND_HOME,

	/**
	 * 单个快讯播报
	 */
	FAST_NEWS_SINGLE;
	
	
	/**
	 * Matches the name ignoring case, so "column_hot" gives COLUMN_HOT. A null or unknown value
	 * returns null instead of throwing as valueOf would, so callers must handle null.
	 */
	public static BroadcastType parseFrom(String value){
		
		if (value == null){
			return null;
		}
		
		for (BroadcastType type : values()){
			if (type.name().equalsIgnoreCase(value)){
				return type;
			}
		}
		return null;
	}
}
