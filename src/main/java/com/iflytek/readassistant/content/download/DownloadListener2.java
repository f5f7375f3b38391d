/*
 * Callbacks for one download's lifecycle, each receiving its DownloadInfo; onFailed also carries
 * an error code string, while onError does not.
 */
package com.iflytek.readassistant.content.download;

import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 下载监听器
 */
public interface DownloadListener2 {
    // 下载开始
    void onStarted(DownloadInfo downloadInfo);
    // 进度更新
    void onProgress(DownloadInfo downloadInfo);
    // 下载成功
    void onSuccess(DownloadInfo downloadInfo);
    // 下载失败
    void onFailed(DownloadInfo downloadInfo, String errorCode);
    // 下载暂停
    void onPaused(DownloadInfo info);

    void onError(DownloadInfo downloadInfo);
}
