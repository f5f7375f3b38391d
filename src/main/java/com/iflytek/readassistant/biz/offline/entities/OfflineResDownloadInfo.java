/*
 * Mutable holder for one download's progress: a flag, an overall fraction and the DownloadInfo
 * task. The setters store values unchecked, and toString prints all three fields.
 */
package com.iflytek.readassistant.biz.offline.entities;

import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 离线发音人资源的下载进度：当前下载的是公共资源还是发音人资源，总进度（0~1）及该下载任务
 */
public class OfflineResDownloadInfo {

    /**
     * 是否正在下载公共资源（发音人引擎等待公共资源安装）
     */
    private boolean downloadSpeakerRes;

    /**
     * Stored exactly as given; nothing here keeps it within 0 to 1.
     */
    private double percent;

    /**
     * May be null until a task is set.
     */
    private DownloadInfo downloadInfo;

    public boolean isDownloadSpeakerRes() {
        return downloadSpeakerRes;
    }

    public void setDownloadSpeakerRes(boolean downloadSpeakerRes) {
        this.downloadSpeakerRes = downloadSpeakerRes;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Lists all three fields for logging; the DownloadInfo prints with its own toString.
     */
    @Override
    public String toString() {
        return "OfflineResDownloadInfo{" +
                "downloadSpeakerRes=" + downloadSpeakerRes +
                ", percent=" + percent +
                ", downloadInfo=" + downloadInfo +
                '}';
    }
}
