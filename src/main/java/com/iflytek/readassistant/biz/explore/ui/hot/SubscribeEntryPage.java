/*
 * Identifies which screen a SubscribeInfoView sits on, which selects the operation event codes its
 * subscribe button logs.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

public enum SubscribeEntryPage {
    /**
     * 分类列表
     */
    category_page,

    /**
     * 我的关注页
     */
    user_sub_page,

    /**
     * 搜索页
     */
    search_page,

    /**
     * 听单详情页
     */
    detail_page;
}
