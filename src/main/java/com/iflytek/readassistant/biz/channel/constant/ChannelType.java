package com.iflytek.readassistant.biz.channel.constant;

/**
 * 频道类型
 */
public interface ChannelType {

    /** 默认 */
    int TYPE_DEFAULT = 0;

    /** 本地 */
    int TYPE_LOCAL = 1;

    /** 视频 */
    int TYPE_VIDEO = 2;

    /** 其他 */
    int TYPE_OTHER = 3;
}
