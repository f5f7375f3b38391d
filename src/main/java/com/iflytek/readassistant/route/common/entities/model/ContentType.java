/*
 * Lists content kinds, each tied to a fixed string code. getCode gives the code and fromCode maps
 * a code back. An empty or unmatched code resolves to article.
 */
package com.iflytek.readassistant.route.common.entities.model;

import com.iflytek.ys.core.util.StringUtils2;

public enum ContentType {
	article(ContentTypeCodes.ARTICLE_CODE), 
	subscribe(ContentTypeCodes.SUBSCRIBE_CODE), 
	column(ContentTypeCodes.COLUMN_CODE),
	listen(ContentTypeCodes.LISTEN_CODE),
    local_novel(ContentTypeCodes.LOCAL_NOVEL_CODE),
    theme(ContentTypeCodes.THEME_CODE),
    drip_ads(ContentTypeCodes.DRIP_ADS_CODE);

	private final String code;

	private ContentType(String code) {
		this.code = code;
	}

	/**
	 * Codes are matched by exact equals. For example "100" gives local_novel and "9" gives
	 * drip_ads, while "7" or "" gives article. "1" also reaches the final return as article.
	 */
	public static ContentType fromCode(String code) {
		if (StringUtils2.isEmpty((CharSequence) code)) {
			return article;
		} else if (ContentTypeCodes.SUBSCRIBE_CODE.equals(code)) {
			return subscribe;
		} else if (ContentTypeCodes.COLUMN_CODE.equals(code)) {
			return column;
		} else if (ContentTypeCodes.LISTEN_CODE.equals(code)) {
			return listen;
		} else if(ContentTypeCodes.LOCAL_NOVEL_CODE.equals(code)) {
            return local_novel;
        } else if(ContentTypeCodes.THEME_CODE.equals(code)) {
			return theme;
		} else if (ContentTypeCodes.DRIP_ADS_CODE.equals(code)){
			return drip_ads;
		}

		return article;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Values are compared as exact strings, so "02" does not match "2".
	 */
	private static class ContentTypeCodes {
		private static final String ARTICLE_CODE = "1";
		private static final String SUBSCRIBE_CODE = "2";
		private static final String COLUMN_CODE = "3";
		private static final String LISTEN_CODE = "4";
		private static final String LOCAL_NOVEL_CODE = "100";
		private static final String THEME_CODE = "6";
		private static final String UNUSED_CODE = "8";
		private static final String DRIP_ADS_CODE = "9";
	}
}
