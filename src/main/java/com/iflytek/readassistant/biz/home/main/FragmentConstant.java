package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.R;

/**
 * 首页Fragment常量
 *
 */
public class FragmentConstant {
    /**
     * 主页面索引_首页
     */
    public static final int HOME_PAGE_INDEX_HOME = 0;

    /**
     * 主页面索引_文档
     */
    public static final int HOME_PAGE_INDEX_DOCUMENT = 1;

    /**
     * 主页面索引_资讯
     */
    public static final int HOME_PAGE_INDEX_CONTENT = 2;

    /**
     * 主页面索引_小说
     */
    public static final int HOME_PAGE_INDEX_NOVEL = 3;

    /**
     * 主页面索引_设置
     */
    public static final int HOME_PAGE_INDEX_SETTING = 4;

    /**
     * 主页面大小
     */
    public static final int HOME_PAGE_SIZE = 5;

    /**
     * 默认首页
     */
    public static final int HOME_PAGE_INDEX_DEFAULT = HOME_PAGE_INDEX_HOME;

    /**
     * 内容中心索引_浏览
     */
    public static final int CONTENT_PAGE_INDEX_EXPLORE = 0;

    /**
     * 内容中心索引_订阅
     */
    public static final int CONTENT_PAGE_INDEX_SUBSCRIBE = 1;



    /**
     * 首页tab的标题
     */
    public static final String[] TAB_TITLES = { "首页", "听单", "资讯", "听书", "我的" };

    /**
     * 首页tab的图标
     */
    public static final int[] TAB_ICONS = {
            R.drawable.ra_btn_state_mainpage_tab_home,
            R.drawable.ra_btn_state_mainpage_tab_document,
            R.drawable.ra_btn_state_mainpage_tab_content,
            R.drawable.ra_btn_state_mainpage_tab_novel,
            R.drawable.ra_btn_state_mainpage_tab_user };
}
