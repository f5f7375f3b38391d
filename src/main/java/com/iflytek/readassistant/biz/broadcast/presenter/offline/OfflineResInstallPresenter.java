/*
 * Connects the offline voice install flow to its view. installResource records, per speaker id,
 * whether the voice should become the recent speaker, then asks the shared install manager to do
 * the work. Progress reaches this presenter as StateEvent objects on the OFFLINE_RES event bus.
 * onEventMainThread maps each step onto a controller callback and, for some steps, a short
 * message. The recorded flag is read only when INSTALL_SUCCESS arrives. The presenter subscribes
 * in its constructor and unsubscribes in clearController; after that it receives no more events.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.offline;

import com.iflytek.readassistant.biz.broadcast.event.DownloadEvent;
import com.iflytek.readassistant.biz.broadcast.event.ErrorEvent;
import com.iflytek.readassistant.biz.broadcast.event.StateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineResInstallManager;
import com.iflytek.readassistant.biz.broadcast.ui.offline.OfflineVoiceView;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

/**
 * 在线合成时离线资源安装流程的presenter
 *
 */
public class OfflineResInstallPresenter extends ControllerHolder<OfflineVoiceView> {

    private static final String TAG = "OfflineResInstallPresenter";

    // speakerId maintains request speaker and whether or not to change recent speaker.
    private HashMap<String, Boolean> installRequests = new HashMap<>();

    // resource installation and download
    private OfflineResInstallManager resourceModel;

    /**
     * 构造函数
     */
    public OfflineResInstallPresenter() {
        // get model instance
        this.resourceModel = OfflineResInstallManager.getInstance();
        // btw, register event bus
        EventBusManager.registerIfNotRegistered(this, EventBusType.OFFLINE_RES);
    }


    /**
     * 离线音色安装
     *
     * @param speakerInfo    指定的发音人信息
     * @param changeToRecent 安装完成后是否切换到该离线音色
     */
    public void installResource(SpeakerInfo speakerInfo, boolean changeToRecent) {
        // A null speaker is logged and ignored, so neither the map nor the manager is touched.
        if (null == speakerInfo) {
            SdkLog.debug(TAG, "installResource()| param is null");
            return;
        }
        // A repeated request for the same speaker overwrites the earlier flag, so the last call
        // decides. Entries stay in the map after the install finishes.
        installRequests.put(speakerInfo.getSpeakerId(), changeToRecent);
        // The flag is stored before the install starts, so it is already present when the manager
        // reports success.
        resourceModel.installResource(speakerInfo);
    }

    /**
     * 取消音色安装
     *
     * @param speakerInfo 指定的发音人信息
     */
    public void cancelInstall(SpeakerInfo speakerInfo) {
        if (null == speakerInfo) {
            SdkLog.debug(TAG, "cancelInstall()| param is null");
            return;
        }
        // Cancelling leaves any installRequests entry for this speaker in place.
        resourceModel.cancelInstall(speakerInfo);
    }

    /**
     * 利用发音人信息查询其在下载队列中的信息
     * @param speakerInfo
     * @return DownloadInfo if speaker was under downloading and installing
     */
    public DownloadInfo getDownloadTask(SpeakerInfo speakerInfo) {
        // Unlike the two methods above, this passes the argument to the manager without a null
        // check.
        return resourceModel.getDownloadInfo(speakerInfo);
    }

    /**
     * Routes each StateEvent from the OFFLINE_RES bus, by its step, to exactly one handler below.
     */
    public void onEventMainThread(StateEvent event) {
        SpeakerInfo speaker = event.getSpeaker();
        // Only DownloadEvent carries a task record, so download is null for any other StateEvent,
        // even on a queue step.
        DownloadInfo download = (event instanceof DownloadEvent)
                ? ((DownloadEvent) event).getDownload() : null;
        // FETCH_SUCCESS has no case and falls into default, so it changes nothing on screen.
        switch (event.getState()) {
            case FETCHING_URL:
                showFetchingUrl();
                break;
            case START_DOWNLOADING:
                showStartDownloading(speaker);
                break;
            case DOWNLOAD_WAITING:
                showWaiting(speaker, download);
                break;
            case DOWNLOAD_PENDING:
                showPending(speaker, download);
                break;
            case DOWNLOAD_STARTED:
                showStarted(speaker, download);
                break;
            case DOWNLOAD_REMOVED:
                showRemoved(speaker, download);
                break;
            case DOWNLOAD_STOPPED:
                showStopped(speaker, download);
                break;
            case DOWNLOAD_RUNNING:
                showRunning(speaker, download);
                break;
            case DOWNLOAD_SUCCESS:
                showSuccess(speaker, download);
                break;
            case INSTALL_SUCCESS:
                onInstallSuccess(speaker);
                break;
            case ERROR:
                // The code and description exist only on ErrorEvent, so an ERROR step sent as any
                // other StateEvent is only logged.
                if (event instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent)event;
                    showError(speaker, errorEvent.getErrorCode(), errorEvent.getErrorDesc());
                } else {
                    SdkLog.debug(TAG, "onEventMainThread()| event not right");
                }
                break;
            default:
                break;
        }
    }

    private void showFetchingUrl() {
        // Every view call is guarded because controller may be null when no view is attached,
        // while bus events can still arrive.
        if (null != controller) {
            controller.showLoadingHint("正在获取资源地址");
        }
    }

    private void showStartDownloading(SpeakerInfo speakerInfo) {
        if (null != controller) {
            controller.onStartDownloading(speakerInfo);
        }
    }

    private void showWaiting(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadWaiting(speakerInfo, downloadInfo);
        }
    }

    private void showPending(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadPending(speakerInfo, downloadInfo);
        }
    }

    private void showStarted(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadStarted(speakerInfo, downloadInfo);
        }
    }

    private void showRemoved(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadRemoved(speakerInfo, downloadInfo);
        }
        // The message is shown whether or not a view is attached, unlike the controller callback
        // above it.
        showMessage("离线资源下载任务已移除");
    }

    private void showStopped(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadStopped(speakerInfo, downloadInfo);
        }
        showMessage("离线资源下载任务已停止");
    }

    private void showRunning(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadRunning(speakerInfo, downloadInfo);
        }
    }

    private void showSuccess(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        if (null != controller) {
            controller.onDownloadSuccess(speakerInfo, downloadInfo);
        }
        // Download completion switches the view straight to an installing hint, which stays until
        // INSTALL_SUCCESS hides it.
        if (null != controller) {
            controller.showLoadingHint("正在安装...");
        }
    }

    private void onInstallSuccess(SpeakerInfo speakerInfo) {
        // 需要把speakerInfo缓存
        Boolean isChangeDefaultSpeaker = installRequests.get(speakerInfo.getSpeakerId());
        if (null != isChangeDefaultSpeaker && isChangeDefaultSpeaker) {
            // The recent speaker is saved before the view is told, so the view's success handling
            // already sees it.
            SpeakerManager.getInstance().saveRecentSpeaker(speakerInfo);
        }

        if (null != controller) {
            // This clears the hint set on FETCHING_URL or DOWNLOAD_SUCCESS before the view reacts
            // to success.
            controller.hideLoadingHint();
            controller.onInstallSuccess(speakerInfo);
        }

        showMessage("引擎安装成功");
    }

    private void showError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        SdkLog.debug(TAG, "onError()| speakerInfo= " + speakerInfo + " errorCode= " +
                errorCode + " errorDesc= " + errorDesc);
        // The failure message appears before the view callback and even when no view is attached.
        showMessage("引擎安装失败，请稍后重试");
        if (null != controller) {
            controller.onInstallError(speakerInfo, errorCode, errorDesc);
        }
    }

    @Override
    public void clearController() {
        super.clearController();
        // This undoes the constructor's registration; without it the bus would keep delivering
        // events to a presenter that has no view.
        EventBusManager.unregisterIfRegistered(this, EventBusType.OFFLINE_RES);
    }
}
