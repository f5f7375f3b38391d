/*
 * Integer view-type codes for the channel editing list, telling hint header rows apart from
 * channel rows in the own and other sections.
 */
package com.iflytek.readassistant.biz.channel.contant;

public interface ChannelEditItemType {
    /**
     * 我的频道提示头部
     */
    int OWN_CHANNEL_HINT = 0;

    /**
     * 我的频道对应的item
     */
    int OWN_CHANNEL = 1;

    /**
     * 其他频道提示
     */
    int OTHER_CHANNEL_HINT = 2;
    /**
     *  其他频道对应的item
     */
    int OTHER_CHANNEL = 3;

}
