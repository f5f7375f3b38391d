/*
 * Tags a document share with the source it was started from.
 */
package com.iflytek.readassistant.route.share.entities;

/**
 * 文档分享时的分享来源
 */
public enum ShareSourceType {
    /** 默认值 */
    DEFAULT,
    EARN_AWARD,
    SHARE_SHARE_ARTICLE
}
