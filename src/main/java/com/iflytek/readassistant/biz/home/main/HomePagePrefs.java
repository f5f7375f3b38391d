/*
 * Persists the last selected home tab and content sub-page, storing each in FlySettings as a short
 * string rather than as its index. Readers map unknown or missing strings to a default, so a read
 * never yields an index outside the known pages.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 首页选中页面的相关配置
 */
public final class HomePagePrefs {

	private HomePagePrefs() {

	}

	private static final String homePageKey = "key_selected_home_page_v1";

	private static final String contentPageKey = "key_selected_content_page_v1";

	private static final String CONTENT_PAGE_EXPLORE_KEY = "explore";

	private static final String CONTENT_PAGE_SUBSCRIBE_KEY = "subscribe";

	private static final String MAIN_PAGE_HOME_KEY = "home";

	private static final String MAIN_PAGE_DOCUMENT_KEY = "document";

	private static final String CONTENT_PAGE_KEY = "content";

	private static final String MAIN_PAGE_NOVEL_KEY = "novel";

	/**
	 * 获取当前新闻模块列表选中的页面
	 * 
	 * @return 0 - 发现</br>
	 *         1 - 订阅
	 */
	public static int getSelectedContentPage() {
		// Only the subscribe string returns 1; anything else, including a missing value, returns
		// 0.
		String home = FlySettings.getSettings().getString(contentPageKey);
		if (CONTENT_PAGE_SUBSCRIBE_KEY.equals(home)) {
			return 1;
		}
		return 0;
	}

	/**
	 * 设置当前选中的内容模块列表页面
	 * 
	 * @param page
	 *            0 - 发现</br>
	 *            1 - 订阅
	 */
	public static void setSelectedContentPage(int page) {
		String value = "";
		// Any page other than 1 stores the explore string; for example, 5 is stored as explore and
		// read back as 0.
		switch (page) {
		case 0:
			value = CONTENT_PAGE_EXPLORE_KEY;
			break;
		case 1:
			value = CONTENT_PAGE_SUBSCRIBE_KEY;
			break;
		default:
			value = CONTENT_PAGE_EXPLORE_KEY;
			break;
		}
		FlySettings.getSettings().putString(contentPageKey, value);
	}

	/**
	 * 获取当前选中的页面
	 * 
	 * @return 0 - 首页</br>
	 *         1 - 听单</br>
	 *         3 - 小说</br>
	 */
	public static int getSelectedHomePage() {
		String home = FlySettings.getSettings().getString(homePageKey);
		// The home and content strings both map to PAGE_EXPLORE: setSelectedHomePage(2) stores
		// content, and this method then returns 0.
		if (MAIN_PAGE_HOME_KEY.equals(home)) {
			return HomeTabs.PAGE_EXPLORE;
		} else if(CONTENT_PAGE_KEY.equals(home)) {
			return HomeTabs.PAGE_EXPLORE;
		} else if (MAIN_PAGE_NOVEL_KEY.equals(home)) {
			return HomeTabs.PAGE_NOVEL;
		} else if (MAIN_PAGE_DOCUMENT_KEY.equals(home)) {
			return HomeTabs.PAGE_DOCUMENT;
		}
		return HomeTabs.PAGE_EXPLORE;
	}

	/**
	 * 设置当前选中的页面
	 * 
	 * @param page
	 *            0 - 首页</br>
	 *            1 - 听单</br>
	 *            2 - 新闻</br>
	 *            3 - 小说</br>
	 */
	public static void setSelectedHomePage(int page) {
		String value = "";
		// Pages without a case, such as PAGE_USER 4, are stored as document and read back as
		// PAGE_DOCUMENT.
		switch (page) {
			case HomeTabs.PAGE_EXPLORE:
				value = MAIN_PAGE_HOME_KEY;
				break;
			case HomeTabs.PAGE_DOCUMENT:
				value = MAIN_PAGE_DOCUMENT_KEY;
				break;
			case HomeTabs.PAGE_CONTENT:
				value = CONTENT_PAGE_KEY;
				break;
			case HomeTabs.PAGE_NOVEL:
				value = MAIN_PAGE_NOVEL_KEY;
				break;
			default:
				value = MAIN_PAGE_DOCUMENT_KEY;
				break;
		}
		FlySettings.getSettings().putString(homePageKey, value);
	}

}
