package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * SubscribeInfoItem 显示的位置
 *
 */
public enum SubscribeInfoShowPosition {

    // 分类热门订阅页面
    category_page,

    // 订阅tab 已订阅页面
    user_sub_page,

    //  搜索结果 页面
    search_page,

    //  订阅号详情页面
    detail_page
}
