package com.iflytek.readassistant.biz.broadcast.interfaces;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.entities.DownloadInfo;

/**
 * 发音人离线资源下载安装进度监听器
 *
 */
public interface InstallProgressListener {

    /**
     * 开始下载发音人离线资源
     */
    void onStartDownloading(SpeakerInfo info);

    /**
     * 开始下载事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadStarted(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 下载等待事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadWaiting(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 下载停止事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadStopped(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 下载中事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadRunning(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 下载完成事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadSuccess(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 等待下载事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadPending(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 下载删除事件
     *
     * @param info the info
     * @param downloadInfo 当前下载信息
     */
    void onDownloadRemoved(SpeakerInfo info, DownloadInfo downloadInfo);

    /**
     * 离线资源安装成功
     */
    void onInstallSuccess(SpeakerInfo info);

    /**
     * 开始获取离线资源下载地址
     */
    void onFetchingResUrl(SpeakerInfo info);

    /**
     * 获取离线资源下载地址成功
     */
    void onFetchResUrlSuccess(SpeakerInfo info);

    /**
     * 发生错误
     */
    void onError(SpeakerInfo info, String errorCode, String errorDesc);

}
