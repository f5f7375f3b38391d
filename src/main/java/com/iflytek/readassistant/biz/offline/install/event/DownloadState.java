/*
 * States carried by offline resource events; the presenter switches on them to choose how the view
 * is updated.
 */
package com.iflytek.readassistant.biz.offline.install.event;

public enum DownloadState {
    FETCHING_URL,
    FETCH_SUCCESS,
    START_DOWNLOADING,
    DOWNLOAD_WAITING,
    DOWNLOAD_PENDING,
    DOWNLOAD_STARTED,
    DOWNLOAD_RUNNING,
    DOWNLOAD_STOPPED,
    DOWNLOAD_REMOVED,
    DOWNLOAD_SUCCESS,
    INSTALL_SUCCESS,
    ERROR;
}
