package com.iflytek.readassistant.biz.broadcast.entities.offline;

/**
 * 离线资源安装状态
 */

public enum OfflineResInstallState {
  /**
   * 正在申请下载链接
   */
  FETCHING_URL,
  /**
   * 申请下载链接成功
   */
  FETCH_SUCCESS,
  /**
   * 开始下载
   */
  START_DOWNLOADING,
  /**
   * 等待下载
   */
  DOWNLOAD_WAITING,
  /**
   * 准备下载
   */
  DOWNLOAD_PENDING,
  /**
   * 开始下载
   */
  DOWNLOAD_STARTED,
  /**
   * 下载中
   */
  DOWNLOAD_RUNNING,
  /**
   * 下载停止
   */
  DOWNLOAD_STOPPED,
  /**
   * 下载移除
   */
  DOWNLOAD_REMOVED,
  /**
   * 下载成功
   */
  DOWNLOAD_SUCCESS,
  /**
   * 安装成功
   */
  INSTALL_SUCCESS,
  /**
   * 出错
   */
  ERROR
}
