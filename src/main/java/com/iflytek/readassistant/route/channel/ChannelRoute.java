package com.iflytek.readassistant.route.channel;

/**
 * 频道信息接口
 *
 */

public interface ChannelRoute {
}
