package com.iflytek.readassistant.biz.broadcast.entity.offline;

/**
 * 从请求下载到安装完毕，中间可能会触发的步骤
 */
public enum DownloadStep {
    /**
     * Constants follow the order from request to install. OfflineResInstallPresenter switches on
     * them and ignores FETCH_SUCCESS.
     */
    FETCHING_URL, // 准备获取下载链接
    FETCH_SUCCESS, // 获取下载链接成功
    START_DOWNLOADING, // 准备开始下载
    DOWNLOAD_WAITING, // 等待下载
    DOWNLOAD_PENDING, // 下载请求已提交
    DOWNLOAD_STARTED, // 下载任务已开始
    DOWNLOAD_RUNNING, // 下载任务执行中
    DOWNLOAD_STOPPED, // 下载停止
    DOWNLOAD_REMOVED, // 下载移除
    DOWNLOAD_SUCCESS, // 下载完成
    INSTALL_SUCCESS, // 安装成功
    ERROR // 出错
}
