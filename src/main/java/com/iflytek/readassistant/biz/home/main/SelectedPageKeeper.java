/*
 * Remembers the last selected home tab and content-center sub-page by writing string tags, not raw
 * indexes, to IflySetting under two keys, and translates them back to FragmentConstant indexes on
 * read. Reads fall back to a default when the stored tag is missing or unknown, so with nothing
 * stored the result is the home tab and the explore sub-page.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 主页面选中页标志保持工具类
 */
public final class SelectedPageKeeper {

    // 主页面选中页面标记key
    private static final String KEY_SELECTED_HOME_PAGE = "key_selected_home_page_v1";

    // 首页页面.
    private static final String HOME_PAGE_HOME = "home";

    // 资讯页面.
    private static final String HOME_PAGE_CONTENT = "content";

    // 听书页面.
    private static final String HOME_PAGE_NOVEL = "novel";

    // 文档页面.
    private static final String HOME_PAGE_DOCUMENT = "document";

    // 内容中心页选中标记Key
    private static final String KEY_SELECTED_CONTENT_PAGE = "key_selected_content_page_v1";

    // 内容中心页_浏览.
    private static final String CONTENT_PAGE_EXPLORE = "explore";

    // 内容中心页_订阅.
    private static final String CONTENT_PAGE_SUBSCRIBE = "subscribe";

    private SelectedPageKeeper() {

    }

    /**
     * 获取已选内容页标志.
     *
     * @return
     */
    public static int getSelectedContentPage() {
        // equals is called on the constant, so a null stored value cannot throw.
        String content = IflySetting.getInstance().getString(KEY_SELECTED_CONTENT_PAGE);
        // Any value other than the subscribe tag, including an unset one, maps to explore.
        if (CONTENT_PAGE_SUBSCRIBE.equals(content)) {
            return FragmentConstant.CONTENT_PAGE_INDEX_SUBSCRIBE;
        } else {
            return FragmentConstant.CONTENT_PAGE_INDEX_EXPLORE;
        }
    }

    /**
     * 设置内容页选中标志.
     *
     * @param index
     */
    public static void setSelectedContentPage(int index) {
        String content = null;
        // Only the subscribe index is stored as such; every other index, e.g. 5, is saved as
        // explore.
        switch (index) {
            case FragmentConstant.CONTENT_PAGE_INDEX_SUBSCRIBE:
                content = CONTENT_PAGE_SUBSCRIBE;
                break;
            case FragmentConstant.CONTENT_PAGE_INDEX_EXPLORE:
            default:
                content = CONTENT_PAGE_EXPLORE;
                break;
        }

        IflySetting.getInstance().setSetting(KEY_SELECTED_CONTENT_PAGE, content);
    }

    /**
     * 获取已选首页标志.
     *
     * @return
     */
    public static int getSelectedHomePage() {
        // Starts at the default index so an unset or unrecognised tag returns the home tab.
        int index = FragmentConstant.HOME_PAGE_INDEX_DEFAULT;
        String content = IflySetting.getInstance().getString(KEY_SELECTED_HOME_PAGE);
        if (HOME_PAGE_HOME.equals(content)) {
            index = FragmentConstant.HOME_PAGE_INDEX_HOME;
        } else if (HOME_PAGE_CONTENT.equals(content)) {
            index = FragmentConstant.HOME_PAGE_INDEX_HOME;
        } else if (HOME_PAGE_NOVEL.equals(content)) {
            index = FragmentConstant.HOME_PAGE_INDEX_NOVEL;
        } else if (HOME_PAGE_DOCUMENT.equals(content)) {
            index = FragmentConstant.HOME_PAGE_INDEX_DOCUMENT;
        }

        return index;
    }

    /**
     * 设置首页选中标志.
     *
     * @param index
     */
    public static void setSelectedHomePage(int index) {
        String content = null;
        // Indexes with no case of their own, such as HOME_PAGE_INDEX_SETTING (4), fall to default
        // and are stored as the document tag, which reads back as index 1.
        switch (index) {
            case FragmentConstant.HOME_PAGE_INDEX_HOME:
                content = HOME_PAGE_HOME;
                break;
            case FragmentConstant.HOME_PAGE_INDEX_CONTENT:
                content = HOME_PAGE_CONTENT;
                break;
            case FragmentConstant.HOME_PAGE_INDEX_NOVEL:
                content = HOME_PAGE_NOVEL;
                break;
            case FragmentConstant.HOME_PAGE_INDEX_DOCUMENT:
            default:
                content = HOME_PAGE_DOCUMENT;
                break;
        }

        IflySetting.getInstance().setSetting(KEY_SELECTED_HOME_PAGE, content);
    }
}
