/*
 * Builds source-page tags by putting a page-kind prefix in front of a page id, and stamps such a
 * tag onto every article of one card or of a list of cards. Each builder returns null for a null
 * or empty id. The updaters do nothing when the tag is null or empty, so these methods never clear
 * an existing tag.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

/**
 * 文章来源页面辅助类
 *
 */
public class ArticleSourcePageHelper {
	/**
	 * Each prefix is joined directly to the page id, so page id 123 gives news_123.
	 */
	private static final String PREFIX_NEWS = "news_";

	private static final String PREFIX_COLUMN = "column_";

	private static final String PREFIX_THEME = "theme_";

	private static final String PREFIX_SUB = "sub_";

	private static final String PREFIX_RELATIVE = "relative_";

	/**
	 * 获取资讯页面ID对应的文章来源页面标识
	 * 
	 * @param newsPageId
	 *            资讯页面ID
	 * @return 文章来源页面标识
	 */
	public static String getNewsSourcePage(String newsPageId) {
		// A null or empty id yields null rather than the bare prefix news_; the four builders
		// below follow the same rule.
		if (StringUtils.isEmpty(newsPageId)) {
			return null;
		}

		return PREFIX_NEWS + newsPageId;
	}

	/**
	 * 获取专栏页面ID对应的文章来源页面标识
	 * 
	 * @param columnPageId
	 *            专栏页面ID
	 * @return 文章来源页面标识
	 */
	public static String getColumnSourcePage(String columnPageId) {
		if (StringUtils.isEmpty(columnPageId)) {
			return null;
		}

		return PREFIX_COLUMN + columnPageId;
	}

	/**
	 * 获取专题页面ID对应的文章来源页面标识
	 * 
	 * @param themePageId
	 *            专题页面ID
	 * @return 文章来源页面标识
	 */
	public static String getThemeSourcePage(String themePageId) {
		if (StringUtils.isEmpty(themePageId)) {
			return null;
		}

		return PREFIX_THEME + themePageId;
	}

	/**
	 * 获取订阅页面ID对应的文章来源页面标识
	 * 
	 * @param subPageId
	 *            订阅页面ID
	 * @return 文章来源页面标识
	 */
	public static String getSubSourcePage(String subPageId) {
		if (StringUtils.isEmpty(subPageId)) {
			return null;
		}

		return PREFIX_SUB + subPageId;
	}

	/**
	 * 获取相关推荐页面ID对应的文章来源页面标识
	 * 
	 * @param relativePageId
	 *            相关推荐页面ID
	 * @return 文章来源页面标识
	 */
	public static String getRelativeSourcePage(String relativePageId) {
		if (StringUtils.isEmpty(relativePageId)) {
			return null;
		}

		return PREFIX_RELATIVE + relativePageId;
	}

	/**
	 * 更新文章中的来源页面标识
	 * 
	 * @param cardsInfo
	 *            卡片
	 * @param sourcePage
	 *            文章来源页面标识
	 */
	public static void updateArticleSourcePage(CardsInfo cardsInfo, String sourcePage) {
		// A null or empty tag leaves every article's existing source page unchanged.
		if (StringUtils.isEmpty(sourcePage)) {
			return;
		}

		if (cardsInfo == null) {
			return;
		}

		List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
		if (ArrayUtils.isEmpty(articleInfoList)) {
			return;
		}

		// Overwrites the source page of each non-null article in the card and skips null entries.
		for (ArticleInfo articleInfo : articleInfoList) {
			if (articleInfo != null) {
				articleInfo.setSourcePage(sourcePage);
			}
		}
	}

	/**
	 * 更新文章中的来源页面标识
	 * 
	 * @param cardsInfoList
	 *            卡片列表
	 * @param sourcePage
	 *            文章来源页面标识
	 */
	public static void updateArticleSourcePage(List<CardsInfo> cardsInfoList,
			String sourcePage) {
		if (StringUtils.isEmpty(sourcePage)) {
			return;
		}

		if (ArrayUtils.isEmpty(cardsInfoList)) {
			return;
		}

		for (CardsInfo cardsInfo : cardsInfoList) {
			// Null cards are passed on to the single-card overload, which returns without doing
			// anything for them.
			updateArticleSourcePage(cardsInfo, sourcePage);
		}
	}
}
