/*
 * Wraps one listener so that per-task callbacks reach it only when the event's task has the same
 * URL as the task given at construction. The two bulk callbacks have no task to compare, so they
 * always pass through. Because matching uses the URL alone, events from two different tasks that
 * share a URL are both forwarded. A null wrapped listener turns every callback into a no-op.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.listener.DownloadListener;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 只转发与指定任务URL相同的下载回调
 */
class TaskFilteredListener implements DownloadListener{

    private final DownloadListener listener;
    /**
     * Set once in the constructor and used only as the reference for URL matching.
     */
    private DownloadInfo task;

    public TaskFilteredListener(DownloadInfo task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onWaiting(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onWaiting(info);
        }
    }

    @Override
    public void onPending(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onPending(info);
        }
    }

    @Override
    public void onStarted(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onStarted(info);
        }
    }

    @Override
    public void onRunning(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onRunning(info);
        }
    }

    @Override
    public void onStopped(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onStopped(info);
        }
    }

    @Override
    public void onRemoved(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onRemoved(info);
        }
    }

    @Override
    public void onFinished(DownloadInfo info) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onFinished(info);
        }
    }

    @Override
    public void onError(DownloadInfo info, String errorCode, String errorMsg) {
        if (!isSameTask(task, info)) {
            return;
        }

        if (null != listener) {
            listener.onError(info, errorCode, errorMsg);
        }
    }

    /**
     * Not filtered, because a bulk event names no task.
     */
    @Override
    public void onAllStopped() {
        if (null != listener) {
            listener.onAllStopped();
        }
    }

    @Override
    public void onAllRemoved() {
        if (null != listener) {
            listener.onAllRemoved();
        }
    }

    /**
     * Two nulls count as a match, so a wrapper built with a null task forwards events that also
     * carry a null task. Exactly one null never matches. Otherwise only the URLs are compared, and
     * ids and other fields are ignored.
     */
    private boolean isSameTask(DownloadInfo task1, DownloadInfo task2) {
        if (null == task1 && null == task2) {
            return true;
        }

        if (null == task1 || null == task2) {
            return false;
        }

        return StringUtils2.isEqual(task1.getUrl(), task2.getUrl());
    }
}
