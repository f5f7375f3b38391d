/*
 * Contract for the SP channel set: the full list, the subscribed list, a server request that
 * refreshes both, a per-channel subscription check, and a stored switch for showing the SP
 * settings entry.
 */
package com.iflytek.readassistant.biz.channel.manager.api;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * SP频道管理用例
 */
public interface SpChannelManager extends ReadyObserver {

    /**
     * 获取所有频道列表
     * 
     * @return 频道列表
     */
    List<Channel> getAllChannels();

    /**
     * 获取订阅频道列表
     * 
     * @return 频道列表
     */
    List<Channel> getOwnChannels();

    /**
     * 向服务器请求所有频道列表
     */
    void requestAllChannels();

    /**
     * 是否显示SP设置入口
     * 
     * @return 是否显示
     */
    boolean isShowSpSetting();

    /**
     * Stores the switch that isShowSpSetting returns; requestAllChannels does nothing while it is
     * off.
     */
    void setShowSpSetting(boolean isShow);

    /**
     * 频道订阅状态
     */
    boolean isSubscribed(Channel channel);

}
