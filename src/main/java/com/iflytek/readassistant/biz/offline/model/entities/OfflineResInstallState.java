/*
 * Lists the stages an offline resource install can report, from fetching the download URL through
 * the download task states to install success. ERROR covers a failure at any stage.
 */
package com.iflytek.readassistant.biz.offline.model.entities;

/**
 * Each constant has a matching callback in both install progress listeners, twelve in all.
 */
public enum OfflineResInstallState {
    /**
     * 开始获取离线资源下载地址
     */
    FETCHING_URL,
    /**
     * 获取离线资源下载地址成功
     */
    FETCH_SUCCESS,
    /**
     * 开始下载离线资源
     */
    START_DOWNLOADING,

    /**
     * 离线资源下载等待中
     */
    DOWNLOAD_WAITING,

    /**
     * 离线资源下载等待开始
     */
    DOWNLOAD_PENDING,

    /**
     * 离线资源下载开始
     */
    DOWNLOAD_STARTED,

    /**
     * 离线资源下载运行中
     */
    DOWNLOAD_RUNNING,

    /**
     * 离线资源下载停止
     */
    DOWNLOAD_STOPPED,

    /**
     * 离线资源下载移除
     */
    DOWNLOAD_REMOVED,

    /**
     * 离线资源下载成功
     */
    DOWNLOAD_SUCCESS,

    /**
     * 安装成功
     */
    INSTALL_SUCCESS,
    /**
     * 过程中出错
     */
    ERROR,
}
