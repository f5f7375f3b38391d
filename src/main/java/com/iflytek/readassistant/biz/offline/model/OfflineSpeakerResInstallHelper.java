/*
 * Installs one speaker's offline voice resource in three stages: fetch the download URL, download
 * the package, then unzip and copy it. When no URL is stored yet, a DownResXmlRequest result is
 * searched for the item whose name matches the speaker, and the download is started through
 * DownloadController. Download status events from the event bus are matched by URL and forwarded
 * to the InstallProgressListener, and a finished file is handed to OfflineSpeakerResInstallUtils.
 * mIsRunning blocks overlapping runs and is cleared when a run ends in error, stop, removal,
 * cancel or an install result. The constructor registers for download events, so destroy must be
 * called to unregister.
 */
package com.iflytek.readassistant.biz.offline.model;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.blc.DownResXmlRequest;
import com.iflytek.readassistant.biz.common.model.request.model.abs.CommonRequest;
import com.iflytek.readassistant.biz.offline.model.listener.InstallProgressListener;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.resultlistener.ActionResultListenerAdapter;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;

import java.util.List;

/**
 * 离线发音人发音资源安装辅助工具类——获取资源地址、下载并安装，过程中回调 {@link #mListener} 设置的监听器。
 */
class OfflineSpeakerResInstallHelper {

    private static final String TAG = "OfflineSpeakerResInstallHelper";

    /**
     * Res type
     */
    private static final int RES_TYPE = 36;

    /**
     * Is running
     */
    boolean mIsRunning = false;

    /**
     * Res url
     */
    String mDownloadUrl;

    /**
     * Speaker info
     */
    SpeakerInfo mSpeakerInfo;

    /**
     * OfflineSpeakerResInstallUtils
     */
    private OfflineSpeakerResInstallUtils mInstallHelper;

    /**
     * Res install listener
     */
    InstallProgressListener mListener;

    /**
     * DownResXmlRequest request result listener
     */
    private CommonRequest.IRequestListener<XmlDoc> mRequestListener = new CommonRequest.IRequestListener<XmlDoc>() {

        // The listener hears onFetchResUrlSuccess before the status is checked, so it can get that
        // call and then onError for the same response.
        @Override
        public void onResult(XmlDoc xmlDoc) {
            if (null != mListener) {
                mListener.onFetchResUrlSuccess(mSpeakerInfo);
            }
            XmlElement xmlEngineResp = xmlDoc.getRoot();

            String resultCode = getSubValue(xmlEngineResp, "status");
            getSubValue(xmlEngineResp, "descinfo");
            // A status other than "000000" is passed on as the error code; a missing status
            // element gives null, which also fails this check.
            if (!"000000".equals(resultCode)) {
                onError(resultCode);
                return;
            }

            // 获取下载地址
            List<XmlElement> items = xmlEngineResp.getSubElement("res");
            if (ArrayUtils.isEmpty(items)) {
                onError("801706");
                return;
            }

            // The loop does not break, so if several items share the speaker's name, the last
            // one's linkurl wins. Example: items named A, B, B, with the speaker named B, give the
            // second B's URL.
            for (XmlElement item : items) {
                if (mSpeakerInfo != null && !TextUtils.isEmpty(mSpeakerInfo.getName())
                        && mSpeakerInfo.getName().equals(getSubValue(item, "name"))) {
                    mDownloadUrl = getSubValue(item, "linkurl");
                }
            }

            Logging.d(TAG, "onResult() | downloadUrl = " + mDownloadUrl);
            // No matching item leaves mDownloadUrl empty, because installEngine only sends the
            // request when it was empty, and this is reported as an error.
            if(StringUtils.isEmpty(mDownloadUrl)){
                onError("801706");
                return;
            }

            downloadByUrl();
        }

        // Used for request failures, for bad response content and for cancellation. The
        // description is always the fetch-failure text, and the run is ended here.
        @Override
        public void onError(String errorCode) {
            Logging.d(TAG,"onError()| errorCode= " + errorCode);
            if (null != mListener) {
                mListener.onError(mSpeakerInfo,errorCode, "获取资源地址失败");
            }
            mIsRunning = false;
        }

        @Override
        public void onCancel() {
            Logging.d(TAG,"onCancel()");
            // Cancellation is reported to the listener as an error with code "-2".
            onError("-2");
        }
    };

    /**
     * Registration lets onEventMainThread receive download status events until destroy
     * unregisters.
     */
    OfflineSpeakerResInstallHelper() {
        EventBusManager.register(this, EventBusType.DOWNLOAD);
        mInstallHelper = new OfflineSpeakerResInstallUtils();
    }

    public void setListener(InstallProgressListener listener) {
        this.mListener = listener;
    }

    /**
     * Install engine
     *
     * @param speakerInfo SpeakerInfo
     */
    void installEngine(SpeakerInfo speakerInfo) {
        // A call made while a run is active is dropped, even for another speaker; mSpeakerInfo
        // keeps the first speaker.
        if (mIsRunning) {
            Logging.d(TAG, "installResource()| is running");
            return;
        }

        mSpeakerInfo = speakerInfo;
        mIsRunning = true;

        // Once mDownloadUrl holds a value from an earlier fetch, later calls skip the request and
        // download that URL directly.
        if (StringUtils.isEmpty(mDownloadUrl)) {
            if (null != mListener) {
                mListener.onFetchingResUrl(speakerInfo);
            }
            DownResXmlRequest request = new DownResXmlRequest();
            request.setRequestListener(mRequestListener);
            // The response arrives in mRequestListener, which either starts the download or ends
            // the run.
            request.sendRequest(RES_TYPE);
        } else {
            downloadByUrl();
        }
    }

    /**
     * 根据 url 查询对应的 DownloadInfo
     *
     * @return DownloadInfo
     */
    public DownloadInfo queryDownloadingState() {
        // Returns null until a URL is known. After that it returns the DownloadInfo from the last
        // matching event, and it asks the controller only when no event has arrived yet.
        if (StringUtils.isEmpty(mDownloadUrl)) {
            return null;
        }
        if (mCacheDownloadInfo != null) {
            return mCacheDownloadInfo;
        }
        return DownloadController.getInstance(ReadAssistantApp.getAppContext()).queryTask(mDownloadUrl);
    }

    /**
     * cancel install
     */
    public void cancelInstall() {
        Logging.d(TAG, "cancelInstall() " + mDownloadUrl);

        DownloadController.getInstance(ReadAssistantApp.getAppContext()).removeTask(mDownloadUrl);
        // The run is marked finished right away rather than waiting for a download event.
        mIsRunning = false;
    }

    /**
     * 注销下载事件监听并释放安装工具
     */
    public void destroy() {
        EventBusManager.unregister(this, EventBusType.DOWNLOAD);
        mInstallHelper.destroy();
    }

    /**
     * Download controller callback
     */
    public void onEventMainThread(EventDownloadStatusChanged event) {
        // Events arrive for every download the controller handles, so each is checked for validity
        // and then for the URL before anything else.
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        Logging.d(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + " errorCode = " + errorCode);

        if (downloadStatus == null || downloadInfo == null) {
            Logging.d(TAG, "onEventMainThread()| event not legal");
            return;
        }
        if (StringUtils.isEmpty(mDownloadUrl)) {
            Logging.d(TAG, "onEventMainThread()| download url is null");
            return;
        }
        // Only events whose URL equals mDownloadUrl go on; events for other downloads are ignored.
        if (!mDownloadUrl.equals(downloadInfo.getUrl())) {
            Logging.d(TAG, "onEventMainThread()| download event not for this offline res");
            return;
        }

        // Caching this info lets queryDownloadingState answer without querying the controller.
        mCacheDownloadInfo = downloadInfo;

        SpeakerInfo speakerInfo = mSpeakerInfo;
        switch (downloadStatus) {
            case waiting:
                if (null != mListener) {
                    mListener.onDownloadWaiting(speakerInfo, downloadInfo);
                }
                break;
            case pending:
                if (null != mListener) {
                    mListener.onDownloadPending(speakerInfo, downloadInfo);
                }
                break;
            case started:
                if (null != mListener) {
                    mListener.onDownloadStarted(speakerInfo, downloadInfo);
                }
                break;
            case running:
                long totalBytes = downloadInfo.getTotleBytes();
                long currentBytes = downloadInfo.getCurrentBytes();

                if (null != mListener) {
                    mListener.onDownloadRunning(speakerInfo, downloadInfo);
                }
                break;
            // Stop and removal end the run, so a later installEngine call can start it again.
            case stopped:
                if (null != mListener) {
                    mListener.onDownloadStopped(speakerInfo, downloadInfo);
                }
                mIsRunning = false;
                break;
            case removed:
                if (null != mListener) {
                    mListener.onDownloadRemoved(speakerInfo, downloadInfo);
                }
                mIsRunning = false;
                break;
            // mIsRunning stays true through the install and is cleared by the install callback.
            case success:
                if (null != mListener) {
                    mListener.onDownloadSuccess(speakerInfo, downloadInfo);
                }
                installOfflineEngine(downloadInfo.getFilePath());
                break;
            case error:
                // Error code "907" is handled like success and installs the file. Code "901"
                // resumes the same task and keeps the run going. Any other code ends the run with
                // the download-error text.
                if ("907".equals(errorCode)) {
                    if (null != mListener) {
                        mListener.onDownloadSuccess(speakerInfo, downloadInfo);
                    }
                    installOfflineEngine(downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeTask(downloadInfo.getUrl());
                } else {
                    if (null != mListener) {
                        mListener.onError(speakerInfo,errorCode, "下载出错");
                    }
                    mIsRunning = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * DownloadInfo 临时缓存
     */
    private DownloadInfo mCacheDownloadInfo;

    /**
     * 开始下载
     */
    final void downloadByUrl() {
        // mSpeakerInfo must be non-null here because its nick name is used in the download title.
        SpeakerInfo mCacheSpeakerInfo = mSpeakerInfo;
        if (null != mListener) {
            mListener.onStartDownloading(mCacheSpeakerInfo);
        }

        DownloadInfo downloadInfo = DownloadInfo.newInstance()
                .setUrl(mDownloadUrl)
                .setTitle("离线语音资源_" + mCacheSpeakerInfo.getNickName())
                .setType(0)
                .setVisibility(0);

        DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
    }

    /**
     * 安装离线引擎
     *
     * @param zipPath 安装包路径
     */
    private void installOfflineEngine(String zipPath) {
        // OfflineSpeakerResInstallUtils posts these callbacks to the UI thread; either result ends
        // the run.
        mInstallHelper.install(zipPath, new ActionResultListenerAdapter() {
            @Override
            public void onResult(Object result) {
                if (null != mListener) {
                    mListener.onInstallSuccess(mSpeakerInfo);
                }
                mIsRunning = false;
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                if (null != mListener) {
                    mListener.onError(mSpeakerInfo,errorCode, errorDesc);
                }
                mIsRunning = false;
            }
        });
    }

    /**
     * 根据tag，获取xmlElement中的value
     *
     * @param xmlElement xml
     * @param tag        某节点的tag
     * @return 值
     */
    final String getSubValue(XmlElement xmlElement, String tag) {
        // Returns the value of the first child with this tag, or null when the element, the tag or
        // the child is missing. Example: for a root with two status children holding x and y, the
        // tag "status" gives "x".
        if (xmlElement == null || StringUtils.isEmpty(tag)) {
            return null;
        }
        List<XmlElement> subElements = xmlElement.getSubElement(tag);
        if (ArrayUtils.isEmpty(subElements)) {
            return null;
        }
        XmlElement subEle = subElements.get(0);
        if (subEle != null) {
            return subEle.getValue();
        }
        return null;
    }
}
