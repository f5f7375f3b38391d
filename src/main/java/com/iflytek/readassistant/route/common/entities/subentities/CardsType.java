/*
 * Maps card type codes received as strings to enum constants. getValue gives the code back, and
 * parseFromValue chooses the constant that matches a code.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 卡片类型
 */
public enum CardsType {
	/**
	 * Each constant stores its code from the nested Constants class, which the enum can read while
	 * its constants are being built.
	 */
	article(Constants.TYPE_ARTICLE), subscribe(Constants.TYPE_SUBSCRIBE), column(
			Constants.TYPE_COLUMN), listen(Constants.TYPE_LISTEN), local_novel(Constants.TYPE_LOCAL_NOVEL),
	theme(Constants.TYPE_THEME), drip_ads(Constants.TYPE_DRIP_ADS); // 广告卡片

	private final String mValue;

	private CardsType(String value) {
		this.mValue = value;
	}

	public static CardsType parseFromValue(String value) {
		// Empty input defaults to article, the same result as any code that none of the checks
		// below match.
		if (StringUtils.isEmpty(value)) {
			return CardsType.article;
		}
		// The codes are all distinct, so the order of these checks does not change the result.
		// local_novel uses "100", while the others are single digits.
		if (Constants.TYPE_SUBSCRIBE.equals(value)) {
			return subscribe;
		} else if (Constants.TYPE_COLUMN.equals(value)) {
			return column;
		} else if (Constants.TYPE_LOCAL_NOVEL.equals(value)) {
			return CardsType.local_novel;
		} else if (Constants.TYPE_THEME.equals(value)) {
			return theme;
		} else if (Constants.TYPE_DRIP_ADS.equals(value)) {
			return drip_ads;
		} else if (Constants.TYPE_LISTEN.equals(value)) {
			return listen;
		} else {
			return CardsType.article;
		}
	}

	public String getValue() {
		return mValue;
	}

	private static class Constants {
		private static final String TYPE_ARTICLE = "1";

		private static final String TYPE_SUBSCRIBE = "2";

		private static final String TYPE_COLUMN = "3";

		private static final String TYPE_LISTEN = "4";
		
		private static final String TYPE_LOCAL_NOVEL = "100";

		private static final String TYPE_THEME = "6";

        private static final String TYPE_ADS = "8";

        private static final String TYPE_DRIP_ADS = "9";
	}
}
