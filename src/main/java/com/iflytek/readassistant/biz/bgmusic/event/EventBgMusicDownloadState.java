/*
 * Event carrying a background music id and its download state, both filled through setters after
 * construction.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 背景音乐下载状态消息
 */
public class EventBgMusicDownloadState extends EventBase {
    private String mBgMusicId;
    /**
     * Defaults to END_DOWNLOAD until setDownloadState is called.
     */
    private BgMusicDownloadState mDownloadState = BgMusicDownloadState.END_DOWNLOAD;

    /**
     * Passes nulls to EventBase, like the other background music events.
     */
    public EventBgMusicDownloadState() {
        super(null,null);
    }


    public String getBgMusicId() {
        return mBgMusicId;
    }

    public void setBgMusicId(String bgMusicId) {
        this.mBgMusicId = bgMusicId;
    }

    public BgMusicDownloadState getDownloadState() {
        return mDownloadState;
    }

    public void setDownloadState(BgMusicDownloadState downloadState) {
        this.mDownloadState = downloadState;
    }
}
