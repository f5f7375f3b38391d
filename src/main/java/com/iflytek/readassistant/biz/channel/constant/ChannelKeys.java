package com.iflytek.readassistant.biz.channel.constant;

/**
 * 频道相关常量定义
 */
public interface ChannelKeys {
    /** 订阅频道ID */
    String CHANNEL_ID_SUBSCRIBE = "0000000";

    /** 特殊频道ID */
    String CHANNEL_ID_SPECIAL_1 = "9000001";

    /** 推荐频道ID */
    String CHANNEL_ID_RECOMMEND = "1000001";

    /** 特殊频道ID */
    String CHANNEL_ID_SPECIAL_2 = "9000002";

    /** 特殊频道ID */
    String CHANNEL_ID_SPECIAL_3 = "1000028";

}
