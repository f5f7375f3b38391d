/*
 * Turns each DownloadCallback notification about an offline speaker resource into an event on the
 * OFFLINE_RES event bus, so subscribers can follow installs without holding a callback. Errors
 * become an ErrorEvent tagged DownloadStep.ERROR that carries the code and the description. Stage
 * changes that have no download record become a StateEvent: fetching the address, fetch success,
 * download start and install success. Progress reports from the download controller become a
 * DownloadEvent that carries the DownloadInfo. The SpeakerInfo passed in is forwarded unchanged,
 * including null.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DownloadStep;
import com.iflytek.readassistant.biz.broadcast.event.DownloadEvent;
import com.iflytek.readassistant.biz.broadcast.event.ErrorEvent;
import com.iflytek.readassistant.biz.broadcast.event.StateEvent;
import com.iflytek.readassistant.biz.broadcast.listener.DownloadCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;

class InstallListenerAdapter implements DownloadCallback {

    final OfflineResInstallManager outer;

    InstallListenerAdapter(OfflineResInstallManager outer) {
        this.outer = outer;
    }

    @Override
    public void onError(SpeakerInfo res, String errorCode, String errorDesc) {
        ErrorEvent event = new ErrorEvent(res, DownloadStep.ERROR);
        event.setError(errorCode, errorDesc);
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(event);
    }

    @Override
    public void onFetchingUrl(SpeakerInfo res) {
        // Sent before the resource XML request starts, so the download address is not yet known at
        // this point.
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new StateEvent(res, DownloadStep.FETCHING_URL));
    }

    @Override
    public void onStartDownloading(SpeakerInfo res) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new StateEvent(res, DownloadStep.START_DOWNLOADING));
    }

    @Override
    public void onFetchSuccess(SpeakerInfo res) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new StateEvent(res, DownloadStep.FETCH_SUCCESS));
    }

    @Override
    public void onInstallSuccess(SpeakerInfo res) {
        // Sent only after the downloaded archive has been extracted and copied, not when the
        // download itself ends; see onSuccess below.
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new StateEvent(res, DownloadStep.INSTALL_SUCCESS));
    }

    @Override
    public void onWaiting(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_WAITING));
    }

    @Override
    public void onPending(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_PENDING));
    }

    @Override
    public void onStarted(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_STARTED));
    }

    @Override
    public void onRunning(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_RUNNING));
    }

    @Override
    public void onStopped(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_STOPPED));
    }

    @Override
    public void onRemoved(SpeakerInfo res, DownloadInfo info) {
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_REMOVED));
    }

    @Override
    public void onSuccess(SpeakerInfo res, DownloadInfo info) {
        // Marks the end of the download, and is also sent for error code "907"; extraction still
        // follows and ends in onInstallSuccess or onError.
        EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(new DownloadEvent(res, info, DownloadStep.DOWNLOAD_SUCCESS));
    }
}
