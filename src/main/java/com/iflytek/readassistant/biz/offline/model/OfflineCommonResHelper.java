/*
 * Adapter that owns one CommonResHelper and forwards each of its DownloadTaskListener callbacks to
 * an optional listener. The constructor registers the adapter once, and setListener only swaps the
 * receiver. Events that arrive while no listener is set are dropped. installCommonRes and
 * queryDownloadingState pass straight through to the helper.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.install.CommonResHelper;
import com.iflytek.readassistant.biz.offline.install.listener.DownloadTaskListener;
import com.iflytek.readassistant.biz.offline.model.listener.IOfflineCommonResInstallProgressListener;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 离线合成公共资源的安装：取地址、下载、解压安装由{@link CommonResHelper}完成，
 * 这里把它的进度回调转给{@link IOfflineCommonResInstallProgressListener}。
 */
public class OfflineCommonResHelper {

    /**
     * Performs the URL fetch, download and install, and calls back into ProgressListener.
     */
    private final CommonResHelper helper = new CommonResHelper();

    /**
     * May be null; every forwarding method checks it before calling.
     */
    private IOfflineCommonResInstallProgressListener listener;

    public OfflineCommonResHelper() {
        // Registered in the constructor, so progress flows even before setListener is called.
        helper.setListener(new ProgressListener());
    }

    /**
     * May be replaced at any time; null stops forwarding without affecting the install itself.
     */
    public void setListener(IOfflineCommonResInstallProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 安装公共资源，正在安装时忽略
     */
    public void installCommonRes() {
        helper.installCommonRes();
    }

    /**
     * 公共资源的下载任务，没有时为null
     */
    public DownloadInfo queryDownloadingState() {
        return helper.getDownloadInfo();
    }

    /**
     * Maps helper events onto the listener's names, such as onFetchUrlStarted to onFetchingResUrl
     * and onDownloadSucceeded to onDownloadSuccess.
     */
    private class ProgressListener implements DownloadTaskListener {

        @Override
        public void onFetchUrlStarted() {
            if (listener != null) {
                listener.onFetchingResUrl();
            }
        }

        @Override
        public void onFetchUrlSucceeded() {
            if (listener != null) {
                listener.onFetchResUrlSuccess();
            }
        }

        @Override
        public void onDownloadWaiting(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadWaiting(taskInfo);
            }
        }

        @Override
        public void onDownloadPending(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadPending(taskInfo);
            }
        }

        @Override
        public void onDownloadStarted(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadStarted(taskInfo);
            }
        }

        @Override
        public void onDownloadStopped(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadStopped(taskInfo);
            }
        }

        @Override
        public void onDownloadRunning(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadRunning(taskInfo);
            }
        }

        @Override
        public void onDownloadSucceeded(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadSuccess(taskInfo);
            }
        }

        @Override
        public void onDownloadRemoved(DownloadInfo taskInfo) {
            if (listener != null) {
                listener.onDownloadRemoved(taskInfo);
            }
        }

        @Override
        public void onInstallSucceeded() {
            // 解压安装完成
            if (listener != null) {
                listener.onInstallSuccess();
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc) {
            if (listener != null) {
                // Error code and description are passed on unchanged.
                listener.onError(errorCode, errorDesc);
            }
        }

        /**
         * The listener has no matching method, so install-start events go nowhere.
         */
        @Override
        public void onInstallStarted() {
        }
    }
}
