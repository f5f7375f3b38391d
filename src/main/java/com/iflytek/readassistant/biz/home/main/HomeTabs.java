/*
 * Index constants for the home pages and the tab bar. The PAGE values 0 to 4 are positions into
 * TAB_TITLES and TAB_ICONS, so all three must stay in the same order.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.R;

public class HomeTabs {

    /**
     * TAB_HOME and TAB_DOCUMENT share the values of PAGE_EXPLORE and PAGE_DOCUMENT.
     */
    public static final int TAB_HOME        = 0;
    public static final int TAB_DOCUMENT    = 1;

    /**
     * 主界面包括Tab最大数目
     */
    public static final int TAB_MAX         = 5;

    // 从0开始
    /**
     * 发现Fragment
     */
    public static final int PAGE_EXPLORE = 0;
    /**
     * 听单fragment
     */
    public static final int PAGE_DOCUMENT = 1;

    /**
     * 新闻Fragment
     */
    public static final int PAGE_CONTENT = 2;

    /**
     * 小说Fragment
     */
    public static final int PAGE_NOVEL = 3;

    /**
     * 我的Fragment
     */
    public static final int PAGE_USER = 4;

    /**
     * 默认对应的标签
     */
    public static final int PAGE_DEFAULT = PAGE_EXPLORE;

    /**
     * Five entries, matching TAB_MAX and the length of TAB_ICONS.
     */
    public static final String[] TAB_TITLES = new String[]{"首页", "听单", "资讯", "听书","我的"};


    public static final int[] TAB_ICONS = new int[]{
            R.drawable.ra_btn_state_mainpage_tab_home,
            R.drawable.ra_btn_state_mainpage_tab_document,
            R.drawable.ra_btn_state_mainpage_tab_content,
            R.drawable.ra_btn_state_mainpage_tab_novel,
            R.drawable.ra_btn_state_mainpage_tab_user
    };
}
