/*
 * Defines the integer codes that tell the list which card layout to build, from subscription
 * entries and search results to articles, ads, weather and recommended subscriptions. The codes
 * form one chain: the first is fixed at 1 and each later one is its predecessor plus 1. Inserting
 * or reordering a constant therefore renumbers everything after it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.entities;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 订阅支持的列表卡片类型
 *
 */
public interface CardItemType extends ContentListItemType {

    /**
     * Starting at 1 leaves 0 unused by any code here.
     */
    public static final int TYPE_SUBSCRIBE_ENTRY = 1;

    /**
     * Resolves to 2.
     */
    public static final int TYPE_EMPTY = TYPE_SUBSCRIBE_ENTRY + 1;

    /**
     * Resolves to 3.
     */
    public static final int TYPE_SUBSCRIBE_VIEW = TYPE_EMPTY + 1;

    /**
     * 智能推荐-文章分类类型
     */
    public static final int TYPE_SUGGESTION_VIEW = TYPE_SUBSCRIBE_VIEW + 1;

    /**
     * 文章列表item类型
     */
    public static final int TYPE_ARTICLE_CLASSIFY = TYPE_SUGGESTION_VIEW + 1;

    /**
     * 文章文档内容
     */
    public static final int TYPE_ARTICLE_DOC_ITEM_VIEW = TYPE_ARTICLE_CLASSIFY + 1;

    /**
     * 听文章
     */
    public static final int TYPE_SEARCH_RESULT_LISTEN = TYPE_ARTICLE_DOC_ITEM_VIEW + 1;

    /**
     * Resolves to 8, after the listen result at 7.
     */
    public static final int TYPE_SEARCH_RESULT_DEFAULT = TYPE_SEARCH_RESULT_LISTEN + 1;

    /**
     * Resolves to 9.
     */
    public static final int TYPE_SEARCH_RESULT_LISTEN_MORE = TYPE_SEARCH_RESULT_DEFAULT + 1;

    /**
     * Resolves to 10.
     */
    public static final int TYPE_DIVIDE_VIEW = TYPE_SEARCH_RESULT_LISTEN_MORE + 1;

    /**
     * Resolves to 11.
     */
    public static final int TYPE_THEME_VIEW = TYPE_DIVIDE_VIEW + 1;

    /**
     * Resolves to 12.
     */
    public static final int TYPE_RECOMMEND_URL_VIEW = TYPE_THEME_VIEW + 1;

    /**
     * Resolves to 13; the three column codes run 13, 14 and 15.
     */
    public static final int TYPE_COLUMN_BANNER = TYPE_RECOMMEND_URL_VIEW + 1;

    /**
     * Resolves to 14.
     */
    public static final int TYPE_COLUMN_ENTRY = TYPE_COLUMN_BANNER + 1;

    /**
     * Resolves to 15.
     */
    public static final int TYPE_COLUMN_THEME = TYPE_COLUMN_ENTRY + 1;

    /**
     * 听文章引导
     */
    public static final int TYPE_ARTICLE_GUIDE = TYPE_COLUMN_THEME + 1;

    /**
     * Resolves to 17, after the article guide at 16.
     */
    public static final int TYPE_UPDATE_DIVIDER = TYPE_ARTICLE_GUIDE + 1;

    /**
     * 热点新闻内容item
     */
    public static final int TYPE_HOT_NEWS = TYPE_UPDATE_DIVIDER + 1;

    /**
     *文章，单张图片且图片在左边
     */
    public static final int TYPE_ARTICLE_ONE_PIC_LEFT = TYPE_HOT_NEWS + 1;

    /**
     *文章，单张图片且图片在右边
     */
    public static final int TYPE_ARTICLE_ONE_PIC_RIGHT = TYPE_ARTICLE_ONE_PIC_LEFT + 1;

    /**
     *文章，三张图片样式
     */
    public static final int TYPE_ARTICLE_THREE_PIC = TYPE_ARTICLE_ONE_PIC_RIGHT + 1;

    /**
     *文章，单张大图
     */
    public static final int TYPE_ARTICLE_ONE_PIC_BIG = TYPE_ARTICLE_THREE_PIC + 1;

    /**
     *文章，无图片样式
     */
    public static final int TYPE_ARTICLE_NO_PIC = TYPE_ARTICLE_ONE_PIC_BIG + 1;

    /**
     * 单张图片 图片在右边 广告，跳转点击URL的广告
     */
    public static final int TYPE_ADS_ONE_PIC_RIGHT_OPEN_URL = TYPE_ARTICLE_NO_PIC + 1;

    /**
     * 单图广告样式，点击下载APP的广告
     */
    public static final int TYPE_ADS_ONE_PIC_RIGHT_DOWNLOAD_APP = TYPE_ADS_ONE_PIC_RIGHT_OPEN_URL + 1;

    /**
     * 三图广告样式，点击URL跳转的广告
     */
    public static final int TYPE_ADS_THREE_PIC_OPEN_URL = TYPE_ADS_ONE_PIC_RIGHT_DOWNLOAD_APP + 1;
    /**
     * 单图广告样式，点击URL跳转的大图广告
     */
    public static final int TYPE_ADS_ONE_PIC_BIG_OPEN_URL = TYPE_ADS_THREE_PIC_OPEN_URL + 1;

    /**
     * 大图广告，点击下载APP
     */
    public static final int TYPE_ADS_ONE_PIC_BIG_DOWNLOAD_APP = TYPE_ADS_ONE_PIC_BIG_OPEN_URL + 1;

    /**
     * 本地通广告入口view
     */
    public static final int TYPE_LOCAL_CITY_ENTRY_VIEW = TYPE_ADS_ONE_PIC_BIG_DOWNLOAD_APP + 1;

    /**
     * 天气卡片view
     */
    public static final int TYPE_WEATHER_CARD_VIEW = TYPE_LOCAL_CITY_ENTRY_VIEW + 1;

    /**
     * 水滴广告-三图广告，点击URL跳转
     */
    public static final int TYPE_DRIP_THREE_PIC_AD = TYPE_WEATHER_CARD_VIEW + 1;
    /**
     * 水滴广告-单图右侧广告，点击URL跳转
     */
    public static final int TYPE_DRIP_ONE_PIC_AD = TYPE_DRIP_THREE_PIC_AD + 1;
    /**
     * 推荐订阅Item
     */
    public static final int TYPE_REC_SUB_VIEW = TYPE_DRIP_ONE_PIC_AD + 1;

    /**
     * Resolves to 34, one above the last code (recommended subscription at 33), so an array of
     * length COUNT can be indexed by every code here. Any new type must be chained in before COUNT
     * and COUNT re-pointed at it.
     */
    public static final int COUNT = TYPE_REC_SUB_VIEW + 1;
}
