package com.iflytek.readassistant.dependency.product;

/**
 * 产品相关的所有的功能点，产品特性来源此处
 */

public enum ProductFunction {
    SEARCH, // 搜索功能
    CONTENT, // 内容
    SHARE, // 分享功能
    NOVEL_MALL, // 书城
    THIRD_LOGIN, // 第三方登录
    /**
     * No product config in ProductManager hides HELP or GAME.
     */
    HELP,
    PUSH,
    AGREEMENT,
    GAME,
}
