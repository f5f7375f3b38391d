/*
 * Declares the player contract that callers use to set the player up, open its page and poll its
 * idle, playing and playlist state.
 */
package com.iflytek.readassistant.route.broadcast;

import android.content.Context;

/**
 * 播放器接口
 *
 */
public interface BroadcastRoute {

    public void init();
    public void updateEngineConfig();
    public String getSpeakerUrl();

    public void startBroadcastPage(Context context);


    /**
     * 播放器是否处于空闲状态
     *
     * @return
     */
    public boolean isIdle();

    /**
     * 播放器是否处于播放状态
     *
     * @return
     */
    public boolean isPlaying();

    /**
     * 播放列表项目数量
     */
    public int getPlaylistSize();
}
