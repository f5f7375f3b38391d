package com.iflytek.readassistant.dependency.features;

/**
 * 描述：feature 模块名
 */

public enum FeatureModule {
    // 搜索
    SEARCH,
    // 内容相关
    CONTENT,
    // 分享相关
    SHARE,
    // 小说商城
    NOVEL_MALL,
    // 三方登录相关
    THIRD_LOGIN,
    // 帮助
    HELP,
    // push
    PUSH,
    // 协议
    AGREEMENT,

    /**
     * No variant in FeatureConfig hides GAME, HELP or SHARE.
     */
    GAME
}
