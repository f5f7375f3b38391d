/*
 * Drives the install of one speaker's offline resource through three stages: fetching the download
 * address, downloading through DownloadController and unzipping the result. installResource starts
 * the chain, and ResourceUrlCallback fills downloadUrl and calls startDownload. Download progress
 * comes back as EventDownloadStatusChanged events, and a finished download goes to
 * ResourceInstaller with an InstallResultCallback. The package-visible fields installing,
 * currentResource, downloadUrl and listener are shared state that those callbacks read and write.
 * installing blocks a second install until a terminal outcome clears it. release undoes the event
 * bus registration made in the constructor.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.readassistant.biz.offline.install.listener.OfflineResListener;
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
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * 单个发音人的离线资源安装辅助类
 *
 */
public class SpeakerResInstallHelper {

    private static final String TAG = "OfflineSpeakerResInstallHelper";

    /**
     * 请求码，用来区分请求
     */
    private static final int requestCode = 0x24;

    /**
     * 发音人资源是否正在安装
     */
    boolean installing = false;

    /**
     * 当前下载的离线资源
     */
    SpeakerInfo currentResource;

    /**
     * 发音人资源离线资源下载地址
     */
    String downloadUrl;

    /**
     * 监听器
     */
    OfflineResListener listener;

    /**
     * 资源地址请求回调
     */
    private BaseRequest.Callback<XmlDocument> resultCallback = new ResourceUrlCallback(this);

    private ResourceInstaller resourceInstaller;

    /**
     * Last DownloadInfo seen in a matching download event; getDownloadTask prefers it over asking
     * the controller.
     */
    private DownloadInfo downloadTask;

    SpeakerResInstallHelper() {
        // This registration is what delivers download events to onEventMainThread.
        EventBusManager.register(this, EventBusType.DOWNLOAD);
        resourceInstaller = new ResourceInstaller();
    }

    public void setListener(OfflineResListener listener) {
        this.listener = listener;
    }

    /**
     * 安装资源
     */
    void installResource(SpeakerInfo currentResource) {
        // A call during an active install is ignored, even for a different speaker, so
        // currentResource is not replaced mid-install.
        if (installing) {
            SdkLog.debug(TAG, "installResource()| is running");
            return;
        }

        this.currentResource = currentResource;
        installing = true;
        // Once an address has been fetched it is kept, and later calls go straight to
        // startDownload without a new request.
        if (StringUtils.isEmpty(downloadUrl)) {
            if (listener != null) {
                listener.notifyFetchingUrl(currentResource);
            }
            // 获取离线资源的下载url, 请求离线资源的下载地址
            DownResXmlRequest request = new DownResXmlRequest();
            request.setCallback(resultCallback);
            request.requestResource(requestCode);
        } else {
            // 直接开始下载
            startDownload();
        }
    }

    public DownloadInfo getDownloadTask() {
        // Returns null until an address is known, then the cached event task, and otherwise the
        // controller's own record for that URL.
        if (StringUtils.isEmpty(downloadUrl))
            return null;

        if (downloadTask != null)
            return downloadTask;

        return DownloadController.getInstance(ReadAssistantApp.getAppContext()).queryTask(downloadUrl);
    }

    public void cancelInstall(){
        SdkLog.debug(TAG, "cancelInstall() " + downloadUrl);
        DownloadController.getInstance(ReadAssistantApp.getAppContext()).removeDownloadTask(downloadUrl);
        // Clearing installing lets the next installResource call proceed; downloadUrl is kept.
        installing = false;
    }


    public void release() {
        // 取消广播的订阅
        EventBusManager.unregister(this, EventBusType.DOWNLOAD);
        resourceInstaller.reset();
    }


    /**
     * 监听下载情况
     *
     * @param event 下载状态变化事件
     */
    public void onEventMainThread(EventDownloadStatusChanged event) {
        DownloadStatus status = event.getStatus();
        DownloadInfo task = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        SdkLog.debug(TAG, "onEventMainThread()| downloadStatus = " + status + " errorCode = " + errorCode);
        // Events missing a status or a task are only logged.
        if (status != null && task != null) {
            if (StringUtils.isEmpty(downloadUrl)) {
                SdkLog.debug(TAG, "onEventMainThread()| download url is null");
                return;
            }

            // Events for other downloads are ignored by comparing URLs.
            if (!downloadUrl.equals(task.getUrl())) {
                SdkLog.debug(TAG, "onEventMainThread()| download event not for this offline res");
                return;
            }

            // Cached before the switch, so getDownloadTask returns the newest state even for
            // statuses the switch ignores.
            downloadTask = task;
            SpeakerInfo currentRes = currentResource;
            switch (status) {
                case waiting:
                    if (listener != null) {
                        listener.notifyDownloadWaiting(currentRes, task);
                    }
                    break;
                case pending:
                    if (listener != null) {
                        listener.notifyDownloadPending(currentRes, task);
                    }
                    break;
                case started:
                    if (listener != null) {
                        listener.notifyDownloadStarted(currentRes, task);
                    }
                    break;
                case running:
                    long current = task.getTotalBytes();
                    long total = task.getCurrentBytes();


                    if (listener != null) {
                        listener.notifyDownloadRunning(currentRes, task);
                    }
                    break;
                case stopped:
                    if (listener != null) {
                        listener.notifyDownloadStopped(currentRes, task);
                    }
                    // Stopped and removed end the install, so installResource can start again.
                    installing = false;
                    break;
                case removed:
                    if (listener != null) {
                        listener.notifyDownloadRemoved(currentRes, task);
                    }
                    installing = false;
                    break;
                case success:
                    if (listener != null) {
                        listener.notifyDownloadSuccess(currentRes, task);
                    }

                    // installing stays set while the archive unzips; InstallResultCallback clears
                    // it when the unzip reports back.
                    installDownloadedZip(task.getFilePath());
                    break;
                case error:
                    // Error code 907 is handled exactly like success. 901 resumes the same task
                    // without notifying the listener or clearing installing. Any other code ends
                    // the install with 下载出错.
                    if ("907".equals(errorCode)) {
                        if (listener != null) {
                            listener.notifyDownloadSuccess(currentRes, task);
                        }

                        installDownloadedZip(task.getFilePath());
                        break;
                    } else if ("901".equals(errorCode)) {
                        DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeDownloadTask(task.getUrl());
                    }
                    else {
                        if (listener != null) {
                            listener.notifyError(currentRes, errorCode, "下载出错");
                        }
                        installing = false;
                    }

                    break;
                default:
                    break;
            }

        } else {
            SdkLog.debug(TAG, "onEventMainThread()| event not legal");
        }
    }


    /**
     * Needs currentResource to be set, because its nick name builds the task title; called from
     * installResource or after the address fetch.
     */
    final void startDownload() {
        SpeakerInfo speakerInfo = currentResource;
        if (listener != null) {
            listener.notifyStartDownloading(speakerInfo);
        }

        // The URL identifies this task in later queries, in removal and in event matching.
        DownloadInfo downloadInfo = DownloadInfo.create().setUrl(downloadUrl)
                .setTitle("离线语音资源_" + speakerInfo.getNickName()).setType(0)
                .setVisibility(0);

        DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
    }


    private void installDownloadedZip(String filePath) {
        resourceInstaller.unzipAsync(filePath, new InstallResultCallback(this));
    }


    /**
     * 获取指定子节点的文本值
     *
     * @param node XML节点
     * @param path 子节点路径
     * @return 第一个匹配子节点的文本值，没有时返回null
     */
    final String getNodeValue(XmlElement node, String path) {
        // Returns null for a null node, an empty path, no matching child or a null first child;
        // only the first match is read.
        if (node == null || StringUtils.isEmpty(path)) {
            return null;
        }

        List<XmlElement> tmp = node.getChildren(path);
        if (CollectionUtils.isEmpty(tmp)) {
            return null;
        } else {
            XmlElement element = tmp.get(0);
            if (element != null) {
                return element.getValue();
            } else {
                return null;
            }
        }
    }
}
