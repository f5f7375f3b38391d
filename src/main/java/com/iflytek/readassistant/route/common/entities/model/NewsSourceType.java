/*
 * Maps news source kinds to string codes, and fromCode maps a code back. Any unmatched code,
 * including null, becomes common_news.
 */
package com.iflytek.readassistant.route.common.entities.model;

/**
 * 文章类型兼容老版本[01：晨报 02：定制 03：UC新闻 00：分享]
 * 
 */
public enum NewsSourceType {
	share(NewsSourceTypeKeys.SHARE_CODE), morning_news(NewsSourceTypeKeys.MORNING_NEWS_CODE), 
	subscribe(NewsSourceTypeKeys.SUBSCRIBE_CODE), common_news(NewsSourceTypeKeys.ARTICLE), 
	uc_news(NewsSourceTypeKeys.UC_NEWS_CODE);
	
	/**
	 * 用来转换的枚举类型值
	 */
	private final String code;

	NewsSourceType(String code) {
		this.code = code;
	}
	
	/**
	 * 根据枚举类型值字符串转换成枚举对象
	 * 
	 * @param code
	 * @return 转换结果，若没有匹配的枚举则返回common_news
	 */
	public static NewsSourceType fromCode(String code) {
		// Each comparison calls equals on the constant, so a null code matches nothing and falls
		// through to common_news. For example "01" gives morning_news and "04" gives common_news.
		if(NewsSourceTypeKeys.SHARE_CODE.equals(code)){
			return share;
		}else if (NewsSourceTypeKeys.MORNING_NEWS_CODE.equals(code)) {
			return morning_news;
		}else if (NewsSourceTypeKeys.SUBSCRIBE_CODE.equals(code)) {
			return subscribe;
		}else if (NewsSourceTypeKeys.UC_NEWS_CODE.equals(code)) {
			return uc_news;
		}
		if (NewsSourceTypeKeys.ARTICLE.equals(code)) {
			return common_news;
		}
		return common_news;
	}


	public String getCode() {
		return code;
	}

	/**
	 * 列表类型json字段
	 * 
	 */
	private static class NewsSourceTypeKeys {
		private static final String SHARE_CODE = "00";
		private static final String MORNING_NEWS_CODE = "01";
		private static final String SUBSCRIBE_CODE = "02";
		private static final String UC_NEWS_CODE = "03";
		/**
		 * Used as the code of common_news, so common_news.getCode() returns "article" and
		 * fromCode("article") returns common_news.
		 */
		public static final String ARTICLE = "article";
        public static final String TOP = "top";
	}
}
