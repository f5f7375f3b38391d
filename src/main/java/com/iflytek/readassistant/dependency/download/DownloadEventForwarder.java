/*
 * Adapts DownloadListener callbacks into bus events. Each per-download callback posts one
 * status-changed event through DownloadDispatcher's static helpers, passing the matching
 * DownloadStatus. Errors take the error path instead, which also marks the info object. The two
 * batch callbacks post their own events, which carry no download data.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.ys.common.download.listener.DownloadListener;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;

/*
 * 转发 下载事件监听器
 */

class DownloadEventForwarder implements DownloadListener {

    final DownloadDispatcher dispatcher;

    DownloadEventForwarder(DownloadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }


    @Override
    public void onWaiting(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.waiting);
    }

    @Override
    public void onPending(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.pending);
    }

    @Override
    public void onStarted(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.started);
    }

    @Override
    public void onRunning(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.running);
    }

    @Override
    public void onStopped(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.stopped);
    }

    @Override
    public void onRemoved(DownloadInfo downloadInfo) {
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.removed);
    }

    @Override
    public void onFinished(DownloadInfo downloadInfo) {
        // A finished download is reported with the success status, not a separate finished value.
        DownloadDispatcher.postStatusEvent(downloadInfo, DownloadStatus.success);
    }

    @Override
    public void onError(DownloadInfo info, String errorCode, String errorMsg) {
        // Only errorCode travels on the event; errorMsg is dropped here.
        DownloadDispatcher.postErrorEvent(info, errorCode);
    }

    @Override
    public void onAllStopped() {
        DownloadDispatcher.postAllStoppedEvent();
    }

    @Override
    public void onAllRemoved() {
        DownloadDispatcher.postAllRemovedEvent();
    }

}
