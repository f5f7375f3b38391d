/*
 * Drives the install of one offline speaker resource and relays each stage to the listener.
 * install sends the resource XML request only while no address is cached. UrlCallback fills
 * downloadUrl and calls startDownload, and status events from the DOWNLOAD bus are filtered by
 * that address. A finished download is handed to InstallTaskNotifier, whose result comes back
 * through UnzipCallback. The package-visible fields are shared with those callbacks; running is
 * set by install and cleared by whichever step ends the attempt.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.listener.DownloadCallback;
import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.readassistant.biz.resource.DownResXmlRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * <p/>
 * （1）下载资源xml
 * （2）若成功，从xml中提取下载地址
 * （3）根据下载地址下载资源
 * （4）若下载成功，安装资源
 */
class OfflineResItemInstallHelper {

    private static final String LOG_TAG = "OfflineResItemInstallHelper";
    SpeakerInfo resItem;
    /**
     * Once UrlCallback fills it, it is kept for the helper's lifetime, so later installs skip the
     * XML request and download straight from it.
     */
    String downloadUrl;
    DownloadCallback listener;
    /**
     * Guards against overlapping attempts. It is cleared on a URL failure, on stopped, on removed,
     * on most download errors, on the extraction outcome and by cancelInstall. It stays set while
     * a finished download is being extracted and after a "901" resume.
     */
    boolean running = false;
    private DownloadInfo downloadInfo;
    private BaseRequest.Callback<XmlDocument> urlCallback;

    private InstallTaskNotifier notifier;

    OfflineResItemInstallHelper() {
        urlCallback = new UrlCallback(this);
        // Each helper registers on the DOWNLOAD bus by itself, so events for other downloads reach
        // it too and onEventMainThread must match the address.
        EventBusManager.register(this, EventBusType.DOWNLOAD);

        notifier = new InstallTaskNotifier();
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    void install(SpeakerInfo resItem, int installFlag) {
        // A second call during an attempt is dropped, including the resItem it passes.
        if (running) {
            SdkLog.debug(LOG_TAG, "installResource()| is running");
            return;
        }
        this.resItem = resItem;
        running = true;
        if (!StringUtils2.isEmpty(downloadUrl)) {
            startDownload();
        } else {
            // 没有下载地址时先请求资源xml获取地址
            if (listener != null)
                listener.onFetchingUrl(resItem);
            DownResXmlRequest downResXmlRequest = new DownResXmlRequest();
            downResXmlRequest.setCallback(urlCallback);
            downResXmlRequest.requestResource(installFlag);
        }
    }

    /**
     * Returns the text of the first child named nodeName, or null when parent is null, the name is
     * empty or no such child exists; for example, with two status children only the first one's
     * value is read.
     */
    String getNodeValue(XmlElement parent, String nodeName) {
        if (parent == null || StringUtils2.isEmpty(nodeName)) {
            return null;
        }
        String nodeValue = null;
        List<XmlElement> elems = parent.getChildren(nodeName);
        XmlElement child = null;
        if (CollectionUtils.isEmpty(elems)) {
            return null;
        }
        child = elems.get(0);
        if (child != null) {
            nodeValue = child.getValue();
        }
        return nodeValue;
    }

    /**
     * 获取当前下载的资源信息
     *
     * @return 当前下载的资源信息 {@link DownloadInfo}
     * 该方法要在{@link #install(SpeakerInfo, int)} 后调用
     */
    public DownloadInfo getDownloadInfo() {
        DownloadInfo info = null;
        // With no address yet there is no download task to describe.
        if (StringUtils2.isEmpty(downloadUrl)) {
            return null;
        }
        // Prefers the info from the latest matching status event; before any event arrives, it
        // asks the download controller for the task by address.
        if (downloadInfo != null) {
            info = downloadInfo;
        } else {
            info = DownloadController.getInstance(ReadAssistantApp.getAppContext())
                    .queryTask(downloadUrl);
        }

        return info;
    }

    public void cancelInstall() {
        SdkLog.debug(LOG_TAG, "cancelInstall() " + downloadUrl);
        DownloadController.getInstance(ReadAssistantApp.getAppContext())
                .removeDownloadTask(downloadUrl);
        // Clearing running here lets install be called again at once, without waiting for the
        // removed event.
        running = false;
    }

    public void release() {
        EventBusManager.unregister(this, EventBusType.DOWNLOAD);
        notifier.onFinish();
    }

    public void onEventMainThread(EventDownloadStatusChanged event) {
        // 更新下载状态
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        SdkLog.debug(LOG_TAG, "onEventMainThread()| downloadStatus = " + downloadStatus
                + " errorCode = " + errorCode);
        // Events without a status or info can't be matched to a task, so they are dropped.
        if (downloadStatus == null || downloadInfo == null) {
            SdkLog.debug(LOG_TAG, "onEventMainThread()| event not legal");
            return;
        }
        String downloadUrl = downloadInfo.getUrl();
        if (StringUtils2.isEmpty(this.downloadUrl)) {
            SdkLog.debug(LOG_TAG, "onEventMainThread()| download url is null");
            return;
        }
        // Compared against the cached address, so events for other resources, and events that
        // arrive before an address is known, are ignored.
        if (!this.downloadUrl.equals(downloadUrl)) {
            SdkLog.debug(LOG_TAG, "onEventMainThread()| download event not for this offline res");
            return;
        }
        // Cached so getDownloadInfo can answer without querying the controller.
        this.downloadInfo = downloadInfo;
        SpeakerInfo resItem = this.resItem;
        switch (downloadStatus) {
            case waiting:
                if (listener != null) {
                    listener.onWaiting(resItem, downloadInfo);
                }
                break;
            case pending:
                if (listener != null) {
                    listener.onPending(resItem, downloadInfo);
                }
                break;
            case started:
                if (listener != null) {
                    listener.onStarted(resItem, downloadInfo);
                }
                break;
            case running:
                long totalSize = downloadInfo.getTotalBytes();
                long downloadSize = downloadInfo.getCurrentBytes();
                if (listener != null) {
                    listener.onRunning(resItem, downloadInfo);
                }
                break;
            case stopped:
                if (listener != null) {
                    listener.onStopped(resItem, downloadInfo);
                }
                running = false;
                break;
            case removed:
                if (listener != null) {
                    listener.onRemoved(resItem, downloadInfo);
                }
                running = false;
                break;
            case success:
                if (listener != null) {
                    listener.onSuccess(resItem, downloadInfo);
                }
                // running stays true here; UnzipCallback clears it once extraction has ended.
                unzipResource(downloadInfo.getFilePath());
                break;
            case error:
                // Error code "907" is handled like a finished download and goes on to extraction.
                if ("907".equals(errorCode)) {
                    if (listener != null) {
                        listener.onSuccess(resItem, downloadInfo);
                    }
                    unzipResource(downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext())
                            .resumeDownloadTask(downloadInfo.getUrl());
                } else {
                    // Any other code ends the attempt; the cached address is kept, so the next
                    // install downloads again without a new XML request.
                    if (listener != null) {
                        listener.onError(resItem, errorCode, "下载出错");
                    }
                    running = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs resItem to be set, since the title uses its nick name; install assigns it before
     * either path reaches here.
     */
    final void startDownload() {
        SpeakerInfo resItem = this.resItem;
        if (listener != null) {
            listener.onStartDownloading(resItem);
        }
        DownloadInfo downloadInfo = DownloadInfo.create()
                .setUrl(downloadUrl)
                .setTitle("离线语音资源_" + resItem.getNickName()).setType(0);
        DownloadController.getInstance(ReadAssistantApp.getAppContext())
                .startDownload(downloadInfo);
    }

    private void unzipResource(String filePath) {
        // Extraction runs off the main thread, and its outcome returns on the main handler through
        // UnzipCallback.
        notifier.extractAndInstall(filePath, new UnzipCallback(this));
    }

}
