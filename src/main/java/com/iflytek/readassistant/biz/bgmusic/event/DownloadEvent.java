/*
 * Event on the DOWNLOAD bus that carries one music id and its download state.
 * BgMusicManager.postDownloadState builds it for the start, the error and the end of a download.
 */
package com.iflytek.readassistant.biz.bgmusic.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 背景音乐下载事件
 */
public class DownloadEvent extends EventBaseParam {
    private String bgMusicId;
    /**
     * Defaults to END_DOWNLOAD, so an event whose state is never set reads as a finished download.
     */
    private BgMusicDownloadState downloadState = BgMusicDownloadState.END_DOWNLOAD;

    public DownloadEvent() {
        super(null, null);
    }

    public String getBgMusicId() {
        return bgMusicId;
    }

    public void setBgMusicId(String bgMusicId) {
        this.bgMusicId = bgMusicId;
    }

    public BgMusicDownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(BgMusicDownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
