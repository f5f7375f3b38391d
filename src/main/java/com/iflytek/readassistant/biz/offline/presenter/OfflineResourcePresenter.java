/*
 * Connects offline speaker installation between the service model and the voice list view.
 * installResource stores, per speaker id, whether to add the speaker to recent speakers, then asks
 * the model to install. Progress comes back as OfflineResEvent objects on the OFFLINE_RES event
 * bus, which the presenter joins in its constructor and leaves in onDestroy. onEventMainThread
 * routes each event by its DownloadState to a show method. That method updates the view when one
 * is attached, and shows a text message for stop, remove, install success and error. On
 * INSTALL_SUCCESS, the stored flag decides whether the speaker is saved as recent.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.install.OfflineResService;
import com.iflytek.readassistant.biz.offline.install.event.OfflineDownloadEvent;
import com.iflytek.readassistant.biz.offline.install.event.OfflineErrorEvent;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

public class OfflineResourcePresenter
        extends BasePresenter<OfflineResService, OfflineVoiceListView>
        implements OfflineResContract {

    private static final String TAG = "OfflineResourcePresenter";

    /**
     * Keyed by speaker id, this holds the addToRecentSpeaker choice from the latest
     * installResource call for that speaker; a repeat call overwrites it. Entries are read on
     * install success and are never removed in this class.
     */
    private HashMap<String, Boolean> pendingInstalls = new HashMap<>();

    public OfflineResourcePresenter() {
        super();
        // Once registered, the presenter receives events in onEventMainThread from creation
        // onward; onDestroy must run to undo the registration.
        EventBusManager.registerIfNotRegistered(this, EventBusType.OFFLINE_RES);
    }

    @Override
    public void installResource(SpeakerInfo speakerInfo, boolean addToRecentSpeaker) {
        // A null speaker is only logged, so no flag is stored and no install starts.
        if (speakerInfo == null) {
            SdkLog.debug(TAG, "installResource()| speakerInfo is null");
            return;
        }
        // The flag is stored before the install starts, so it is already there when this speaker's
        // INSTALL_SUCCESS event arrives.
        pendingInstalls.put(speakerInfo.getSpeakerId(), addToRecentSpeaker);
        model.installSpeaker(speakerInfo);
    }

    public DownloadProgress queryDownloadingState(SpeakerInfo speakerInfo) {
        SdkLog.debug(TAG, "queryDownloadingState()| speakerInfo = " + speakerInfo);
        // Returns null for a null speaker; otherwise it passes the model's answer through
        // unchanged.
        if (speakerInfo == null) {
            return null;
        }
        return model.queryDownloadState(speakerInfo);
    }

    public void onEventMainThread(EventBaseParam event) {
        // Events that are not OfflineResEvent instances are ignored.
        if (event instanceof OfflineResEvent) {
            handleOfflineResEvent((OfflineResEvent) event);
        }
    }

    private void handleOfflineResEvent(OfflineResEvent event) {
        if (event == null) {
            return;
        }

        SdkLog.debug(TAG, "handleOfflineResInstall()| event = " + event);
        SpeakerInfo speakerInfo = event.getSpeakerInfo();
        // This stays null for events that are not OfflineDownloadEvent, so the download-stage show
        // methods can receive a null task.
        DownloadInfo downloadInfo = null;
        if (event instanceof OfflineDownloadEvent) {
            downloadInfo = ((OfflineDownloadEvent) event).getTask();
        }
        // FETCH_SUCCESS has no case, so an event in that state changes nothing in the view.
        switch (event.getState()) {
            case FETCHING_URL:
                showFetchingUrl();
                break;
            case START_DOWNLOADING:
                showStartDownloading(speakerInfo);
                break;
            case DOWNLOAD_WAITING:
                showDownloadWaiting(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_PENDING:
                showDownloadPending(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_STARTED:
                showDownloadStarted(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_REMOVED:
                showDownloadRemoved(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_STOPPED:
                showDownloadStopped(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_RUNNING:
                showDownloadRunning(speakerInfo, downloadInfo);
                break;
            case DOWNLOAD_SUCCESS:
                showDownloadSucceeded(speakerInfo, downloadInfo);
                break;
            case INSTALL_SUCCESS:
                showInstallSuccess(speakerInfo);
                break;
            case ERROR:
                // Only an OfflineErrorEvent carries the code and description; an ERROR state on
                // any other event is logged and not shown.
                if (event instanceof OfflineErrorEvent) {
                    OfflineErrorEvent errorEvent = (OfflineErrorEvent) event;
                    showError(speakerInfo, errorEvent.getErrorCode(), errorEvent.getErrorDesc());
                } else {
                    SdkLog.debug(TAG, "onEventMainThread()| event not right");
                }
                break;
        }
    }

    private void showFetchingUrl() {
        // Each show method checks obtainView() for null and skips the view call when no view is
        // attached.
        if (obtainView() != null) {
            obtainView().showLoading("正在获取资源地址");
        }
    }

    private void showStartDownloading(SpeakerInfo speakerInfo) {
        if (obtainView() != null) {
            obtainView().showStartDownloading(speakerInfo);
        }
    }

    private void showDownloadWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadWaiting(speakerInfo, downloadInfo);
        }
    }

    private void showDownloadPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadPending(speakerInfo, downloadInfo);
        }
    }

    private void showDownloadStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadStarted(speakerInfo, downloadInfo);
        }
    }

    private void showDownloadRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadRemoved(speakerInfo, downloadInfo);
        }
        // This message, like the stop message below, is shown even when no view is attached.
        showText("离线资源下载任务已移除");
    }

    private void showDownloadStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadStopped(speakerInfo, downloadInfo);
        }
        showText("离线资源下载任务已停止");
    }

    private void showDownloadRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadRunning(speakerInfo, downloadInfo);
        }
    }

    private void showDownloadSucceeded(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (obtainView() != null) {
            obtainView().showDownloadSucceeded(speakerInfo, downloadInfo);
        }
        // After a download succeeds, a loading indicator covers the install phase until
        // showInstallSuccess hides it.
        if (obtainView() != null) {
            obtainView().showLoading("正在安装...");
        }
    }

    private void showInstallSuccess(SpeakerInfo speakerInfo) {
        // A speaker that never went through installResource has no entry, so the null result
        // counts as false; speakerInfo itself must be non-null, since its id is read without a
        // check.
        Boolean addToRecentSpeaker = pendingInstalls.get(speakerInfo.getSpeakerId());
        if (addToRecentSpeaker != null && addToRecentSpeaker) {
            SpeakerManager.getInstance().saveRecentSpeaker(speakerInfo);
        }
        if (obtainView() != null) {
            // Hiding first ends the loading indicator that was started when the download
            // succeeded.
            obtainView().hideLoading();
            obtainView().showInstallSuccess(speakerInfo);
        }
        showText("引擎安装成功");
    }

    private void showError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        SdkLog.debug(TAG, "onError()| speakerInfo= " + speakerInfo + " errorCode= " +
                errorCode + " errorDesc= " + errorDesc);
        // The failure message is shown before the view update and whether or not a view is
        // attached.
        showText("引擎安装失败，请稍后重试");
        if (obtainView() != null) {
            obtainView().showError(speakerInfo, errorCode, errorDesc);
        }
    }

    @Override
    public void onDestroy() {
        // This only unregisters from the bus; pendingInstalls is left as it is.
        EventBusManager.unregisterIfRegistered(this, EventBusType.OFFLINE_RES);
    }
}
