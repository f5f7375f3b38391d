package com.iflytek.readassistant.biz.userprofile.model;

/**
 * 分享内容类型
 */
public enum ShareContentType {
    /**
     * 网页形式分享
     */
    web,
    /**
     * 图片形式分享
     */
    image,
    /**
     * 音频形式分享
     */
    audio
}
