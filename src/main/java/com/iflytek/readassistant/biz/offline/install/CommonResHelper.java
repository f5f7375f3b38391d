/*
 * Drives the download and install of the shared offline engine resource. installCommonRes requests
 * the address for resource type 44, and CommonResFetchCallback fills downloadUrl and calls
 * downloadCommonRes. Download-bus events for that URL are then relayed to the listener until
 * success hands the file to OfflineCommonResUtils. The installing flag, shared with both
 * callbacks, blocks overlapping runs. The constructor registers on the download bus, so unregister
 * is needed to stop receiving events.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.request.codec.BaseRequest;
import com.iflytek.readassistant.biz.offline.download2.OfflineCommonResUtils;
import com.iflytek.readassistant.biz.offline.install.listener.DownloadTaskListener;
import com.iflytek.readassistant.biz.resource.DownResXmlRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

public class CommonResHelper {
	private static final String TAG = "OfflineCommonResHelper";
	/**
	 * Last record seen in an event for downloadUrl; once set, getDownloadInfo returns it instead
	 * of asking DownloadController.
	 */
	private DownloadInfo downloadInfo;
	/**
	 * Set from the fetch request until the fetch fails, the download errors, is removed or stops,
	 * or the install ends either way. While it is set, installCommonRes does nothing.
	 */
	boolean installing = false;
	/**
	 * Written by CommonResFetchCallback; while it is null or empty, events are ignored and
	 * getDownloadInfo and downloadCommonRes do nothing.
	 */
	String downloadUrl;
	/**
	 * May be null, and every notification checks it; setListener replaces it, so only the latest
	 * listener hears events.
	 */
	DownloadTaskListener listener;
	private BaseRequest.Callback<XmlDocument> fetchCallback = new CommonResFetchCallback(
			this);

	private OfflineCommonResUtils engineInstaller = new OfflineCommonResUtils();
	// 离线引擎资源类型号
	private static final int RES_TYPE = 44;

	public CommonResHelper() {
		EventBusManager.register(this, EventBusType.DOWNLOAD);
	}

	public void setListener(DownloadTaskListener listener) {
		this.listener = listener;
	}

	public void installCommonRes() {
		if (installing) {
			SdkLog.debug(TAG, "installCommonRes()| is running");
			return;
		}
		installing = true;
		DownResXmlRequest request = new DownResXmlRequest();
		request.setCallback(fetchCallback);
		request.requestResource(RES_TYPE);
	}

	public DownloadInfo getDownloadInfo() {
		// Returns null until a fetch in this instance has stored a URL.
		if (StringUtils2.isEmpty(downloadUrl)) {
			return null;
		}
		// 如果存储了下载信息，则使用该下载信息
		if (downloadInfo != null) {
			return downloadInfo;
		}
		// 否则从控制器中查询该任务
		return DownloadController.getInstance(
				ReadAssistantApp.getAppContext()).queryTask(
				downloadUrl);
	}

	/**
	 * 下载通用资源
	 */
	final void downloadCommonRes() {
		if (StringUtils2.isEmpty(downloadUrl)) {
			SdkLog.debug(TAG, "downloadCommonRes()| downloadUrl is null");
			return;
		}
		// A new task object is built each time; the downloadInfo field is only set later, when
		// events for this URL arrive.
		DownloadInfo downloadInfo = DownloadInfo.create()
				.setUrl(downloadUrl).setTitle("离线语音通用资源").setType(0)
				.setVisibility(0);

		// Results come back asynchronously through onEventMainThread, not from this call.
		DownloadController.getInstance(ReadAssistantApp.getAppContext())
				.startDownload(downloadInfo);
	}

	public void unregister() {
		EventBusManager.unregister(this, EventBusType.DOWNLOAD);
	}

	/**
	 * 下载事件监听
	 */
	public void onEventMainThread(EventDownloadStatusChanged event) {
		DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();
		SdkLog.debug(TAG, "onEventMainThread()| downloadStatus = "
				+ downloadStatus + " errorCode = " + errorCode);
		// Malformed events are dropped without touching installing.
		if (downloadStatus == null || downloadInfo == null) {
			SdkLog.debug(TAG, "onEventMainThread()| event not legal");
			return;
		}
		if (StringUtils2.isEmpty(downloadUrl)) {
			SdkLog.debug(TAG,
					"onEventMainThread()| download url is null");
			return;
		}
		String url = downloadInfo.getUrl();
		if (!downloadUrl.equals(url)) {
			// 并非该离线资源的下载事件
			SdkLog.debug(TAG,
					"onEventMainThread()| download event not for this offline res");
			return;
		}
		// Stored before the switch so getDownloadInfo returns the latest byte counts whatever the
		// status.
		this.downloadInfo = downloadInfo;
		switch (downloadStatus) {
		case success:
			if (listener != null) {
				listener.onDownloadSucceeded(downloadInfo);
			}
			installEngine(downloadInfo.getFilePath());
			break;
		case error:
			// Error code 907 takes the success path: the listener hears onDownloadSucceeded and
			// the file at getFilePath is installed.
			if ("907".equals(errorCode)) {
				// 按下载成功处理，直接安装文件
				if (listener != null) {
					listener.onDownloadSucceeded(downloadInfo);
				}
				installEngine(downloadInfo.getFilePath());
				return;
			} else if ("901".equals(errorCode)) {
				DownloadController
						.getInstance(ReadAssistantApp.getAppContext())
						.resumeDownloadTask(downloadInfo.getUrl());
				return;
			}
			if (listener != null) {
				listener.onError(errorCode, "下载出错");
			}
			// Any other error clears installing so installCommonRes can start again.
			installing = false;
			break;
		case pending:
			if (listener != null) {
				listener.onDownloadPending(downloadInfo);
			}
			break;
		case removed:
			if (listener != null) {
				listener.onDownloadRemoved(downloadInfo);
			}
			installing = false;
			break;
		case running:
			long totalBytes = downloadInfo.getTotalBytes();
			long currentByte = downloadInfo.getCurrentBytes();
			if (listener != null) {
				listener.onDownloadRunning(downloadInfo);
			}
			break;
		case started:
			if (listener != null) {
				listener.onDownloadStarted(downloadInfo);
			}
			break;
		case stopped:
			if (listener != null) {
				listener.onDownloadStopped(downloadInfo);
			}
			installing = false;
			break;
		case waiting:
			if (listener != null) {
				listener.onDownloadWaiting(downloadInfo);
			}
			break;
		}
	}

	private void installEngine(String filePath) {
		SdkLog.debug(TAG, "installOfflineEngine()| filePath = " + filePath);
		// CommonResInstallCallback reports the extraction outcome and clears installing.
		engineInstaller.downloadAndExtract(filePath,
				new CommonResInstallCallback(this));
	}

	/**
	 * Returns the text of root's first child named tag. It returns null when root is null, tag is
	 * empty or no such child exists; for example, a reply with two status elements yields the
	 * first one's value.
	 */
	final String getXmlValue(XmlElement root, String tag) {
		if (root == null || StringUtils2.isEmpty(tag)) {
			return null;
		}
		List<XmlElement> linkurlElements = root.getChildren(tag);
		if (CollectionUtils.isEmpty(linkurlElements)) {
			return null;
		}
		XmlElement linkurlElement = linkurlElements.get(0);
		if (linkurlElement != null) {
			return linkurlElement.getValue();
		}
		return null;
	}
}
