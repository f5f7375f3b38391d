package com.iflytek.readassistant.route.share.model;

/**
 * 分享类型
 *
 */
public enum ShareType {
    /**
     * No explicit codes here, so ordinal() and name() depend on declaration order and spelling.
     */
    DEFAULT,// 普通分享
    EARN_AWARD,//拉新分享
    SHARE_SHARE_ARTICLE//分享分享奖励相关文章分享链接
}
