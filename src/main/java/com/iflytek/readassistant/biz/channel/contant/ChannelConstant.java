/*
 * Fixed string ids for special channels; the suggest id is virtual and never appears in the
 * channel list itself.
 */
package com.iflytek.readassistant.biz.channel.contant;

public interface ChannelConstant {

    /**
     * 订阅栏目Id
     */
    String SUBSCRIBE_CHANNEL_ID = "0000000";

    /**
     * 为你推荐栏目Id， hard ID
     */
    String RECOMMEND_CHANNEL_ID = "1000001";

    /**
     * 本地新闻栏目Id， hard ID
     */
    String LOCAL_CHANNEL_ID = "1000028";

    /**
     *  建议栏目虚假Id,不在列表中，点击时使用代理的VirtualChannel跳转
     */
    String SUGGEST_CHANNEL_VIRTUAL_ID = "9000002";

    /**
     * 快讯新闻
     */
    String FAST_NEWS_CHANNEL_ID = "9000001";
}
