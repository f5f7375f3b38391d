package com.iflytek.readassistant.biz.bgmusic.event;

/**
 * 背景音乐下载状态
 */
public enum  BgMusicDownloadState {
    /**
     * 开始下载
     */
    START_DOWNLOAD,

    /**
     * 下载结束
     */
    END_DOWNLOAD,

    /**
     * 下载异常
     */
    ERROR;
}
