/*
 * Wraps an outer IDownloadStateListener so that it hears only per-task events whose DownloadInfo
 * has the same URL as the one given at construction; events for any other task are dropped
 * silently. The all-stopped and all-removed events carry no task, so they are always forwarded.
 * Because the adapter itself implements IDownloadStateListener, it can be registered wherever a
 * listener is accepted.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.interfaces.IDownloadStateListener;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 单下载任务监听适配器, 只转发与指定下载任务url相同的回调.
 */
class SingleItemDownloadStateListenerAdapter implements IDownloadStateListener {

    /**
     * The task used as the filter; only its URL is read, and if it is null only events with a null
     * DownloadInfo pass.
     */
    private DownloadInfo mDownloadInfo;

    /**
     * May be null, in which case every callback does nothing after the filter.
     */
    private final IDownloadStateListener mOuterListener;

    public SingleItemDownloadStateListenerAdapter(DownloadInfo info, IDownloadStateListener outerListener) {
        mDownloadInfo = info;
        mOuterListener = outerListener;
    }

    @Override
    public void onDownloadWaiting(DownloadInfo downloadInfo) {
        // Filter before forwarding: with a tracked task for a.apk, an event for b.apk returns here
        // and the outer listener never sees it.
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadWaiting(downloadInfo);
        }
    }

    @Override
    public void onDownloadPending(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadPending(downloadInfo);
        }
    }

    @Override
    public void onDownloadStarted(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadStarted(downloadInfo);
        }
    }

    @Override
    public void onDownloadRunning(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadRunning(downloadInfo);
        }
    }

    @Override
    public void onDownloadStopped(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadStopped(downloadInfo);
        }
    }

    @Override
    public void onDownloadRemoved(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadRemoved(downloadInfo);
        }
    }

    @Override
    public void onDownloadSuccess(DownloadInfo downloadInfo) {
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadSuccess(downloadInfo);
        }
    }

    @Override
    public void onDownloadError(DownloadInfo downloadInfo, String errorCode, String errorMessage) {
        // Errors pass the same URL filter; the code and message are forwarded unchanged.
        if (!isEqual(mDownloadInfo, downloadInfo)) {
            return;
        }
        if (mOuterListener != null) {
            mOuterListener.onDownloadError(downloadInfo, errorCode, errorMessage);
        }
    }

    @Override
    public void onDownloadAllStopped() {
        // No task argument, so no filter applies and the outer listener hears this from every
        // adapter that wraps it.
        if (mOuterListener != null) {
            mOuterListener.onDownloadAllStopped();
        }
    }

    @Override
    public void onDownloadAllRemoved() {
        if (mOuterListener != null) {
            mOuterListener.onDownloadAllRemoved();
        }
    }

    /**
     * Two nulls count as equal and one null as unequal; otherwise only the URLs are compared, so
     * two distinct DownloadInfo objects for the same URL count as the same task.
     */
    private boolean isEqual(DownloadInfo one, DownloadInfo other) {
        if (one == null && other == null) {
            return true;
        }
        if (one == null || other == null) {
            return false;
        }
        return StringUtils.isEqual(one.getUrl(), other.getUrl());
    }
}
