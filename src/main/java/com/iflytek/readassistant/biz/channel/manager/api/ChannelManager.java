/*
 * Contract for the user's channel list: the user's own channels, the recommended channels, and the
 * current channel, selected either by object or by index. It also covers fetching the lists from
 * the server, uploading the user's list, and a need-upload flag that checkChannel uses to choose
 * between an upload and a fetch. release drops the request helpers used by the fetch and upload
 * calls. Being a ReadyObserver, it also carries that interface's readiness callbacks.
 */
package com.iflytek.readassistant.biz.channel.manager.api;

import android.util.Pair;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 频道业务功能用例
 */
public interface ChannelManager extends ReadyObserver {

    /**
     * 获取用户频道列表
     * 
     * @return
     */
    List<Channel> getOwnChannels();

    /**
     * Recommended channels held next to the user's own list; ChannelManagerImpl returns a copy.
     */
    List<Channel> getRecChannels();

    /**
     * Replaces the stored recommended list; ChannelManagerImpl ignores null and copies the
     * contents.
     */
    void setRecChannels(List<Channel> recChannels);

    /**
     * 获取当前频道位置
     *
     * @return
     */
    int getCurrentIndex();

    /**
     * 获取当前频道
     * 
     * @return 当前频道
     */
    Channel getCurrentChannel();

    /**
     * 设置当前频道位置
     *
     * @param index
     *            当前频道位置（从0开始）
     */
    void setCurrentIndex(int index);

    /**
     * 选择当前频道（当切换到其他频道时使用）
     * 
     * @param channel
     *            频道
     */
    void setCurrentChannel(Channel channel);

    /**
     * 重置当前频道为默认频道
     */
    void resetCurrentChannel();

    /**
     * 设置是否需要上传频道
     * @param needUpload 是否需要上传
     */
    void setNeedUpload(boolean needUpload);

    /**
     * 检查频道
     */
    void checkChannel();

    /**
     * 设置用户频道列表
     *
     * @param channelList
     *            频道列表
     */
    void setOwnChannels(List<Channel> channelList);

    /**
     * 向服务请求频道列表
     */
    void requestChannelList(String type, ResultCallback2<Pair<List<Channel>, List<Channel>>> callback);



    /**
     * 向服务器上传频道
     *
     * @param ownChannelList
     */
    void uploadChannels(List<Channel> ownChannelList, ResultCallback2<String> callback);


    /**
     * 是否需要上传频道
     */
    boolean isNeedUpload();

    /**
     * 释放请求辅助类（首页销毁时调用）
     */
    void release();
}
