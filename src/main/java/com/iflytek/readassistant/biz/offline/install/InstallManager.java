/*
 * Coordinates offline voice installation for each speaker. If the shared common resource is not
 * ready, the speaker is queued in pendingSpeakers and CommonResHelper fetches and installs it.
 * SpeakerInstallListener turns each helper callback into an OFFLINE_RES bus event for every queued
 * speaker, and installAll then hands the queue to per-speaker SpeakerResInstallHelper instances.
 * If the common resource is ready, speakers go straight to their own helper, which reports through
 * OfflineResDownloadListener. Per-speaker helpers are kept by speaker id and reused for queries,
 * cancel and cancelAll.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.download2.OfflineCommonResUtils;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.offline.install.event.DownloadState;
import com.iflytek.readassistant.biz.offline.install.event.OfflineDownloadEvent;
import com.iflytek.readassistant.biz.offline.install.event.OfflineErrorEvent;
import com.iflytek.readassistant.biz.offline.install.event.OfflineResEvent;
import com.iflytek.readassistant.biz.offline.install.listener.DownloadTaskListener;
import com.iflytek.readassistant.biz.offline.install.listener.OfflineResListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * 离线资源安装逻辑的管理类，包括离线语音引擎和语音资源安装
 * 
 */
public class InstallManager {
	private static final String TAG = "OfflineResourceInstallManager";
	/**
	 * Created lazily by getInstance.
	 */
	private static InstallManager instance;

	/**
	 * 通过工具类单例模式，保证InstallManager对象的唯一
	 */
	public static InstallManager getInstance() {
		if (instance == null) {
			synchronized (InstallManager.class) {
				if (instance == null) {
					instance = new InstallManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Keyed by speaker id; entries are added by installSpeakerEngine and never removed here, so
	 * later calls reuse the same helper.
	 */
	private HashMap<String, SpeakerResInstallHelper> speakerInstallers;
	/**
	 * Speakers waiting for the common resource, keyed by id, so a repeat request replaces the
	 * entry. Only notifyError clears it; installAll leaves entries in place, which keeps the
	 * half-and-half weighting in queryDownloadState.
	 */
	private HashMap<String, SpeakerInfo> pendingSpeakers;
	/**
	 * Given to CommonResHelper; relays common-resource progress to queued speakers.
	 */
	private DownloadTaskListener installListener;
	/**
	 * Given to each SpeakerResInstallHelper for that speaker's own download events.
	 */
	private OfflineResListener downloadListener;
	private CommonResHelper commonResHelper;

	public InstallManager() {
		speakerInstallers = new HashMap<String, SpeakerResInstallHelper>();
		pendingSpeakers = new HashMap<String, SpeakerInfo>();
		installListener = new SpeakerInstallListener(this);
		downloadListener = new OfflineResDownloadListener(this);
		commonResHelper = new CommonResHelper();
	}

	/**
	 * 安装发音人相关资源，包括通用资源下载安装，发音人资源下载安装 1、如果通用资源未安装则，先安装通用资源，在安装发音人资源 2、如果通用资源已安装，则直接安装发音人资源
	 */
	public void installResource(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			SdkLog.debug(TAG,
					"installResource()| speakerInfo is null");
			return;
		}

		// Checked on each call, so a speaker arriving during a common install is queued and
		// installCommonRes is called again, which CommonResHelper ignores while installing.
		if (!OfflineCommonResUtils.isReady()) {
			// 如果通用资源未安装，则先安装通用资源
			// 记录要安装的发音人
			pendingSpeakers.put(speakerInfo.getSpeakerId(),
					speakerInfo);
			// 下载安装通用资源
			commonResHelper.setListener(installListener);
			commonResHelper.installCommonRes();
		} else {
			// 如果通用资源已安装，则直接安装发音人资源
			installSpeakerEngine(speakerInfo);
		}
	}

	/**
	 * 安装发音人相关资源，只安装通用资源
	 */
	public void installCommonRes() {
		// Sets no listener. Progress reaches waiting speakers only if an earlier installResource
		// set one.
		if (!OfflineCommonResUtils.isReady()) {
			// 下载安装通用资源
			commonResHelper.installCommonRes();
		}
	}

	public boolean isInstalled(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return false;
		}
		// 通用资源和发音人对应的离线语音包都已安装，则为已安装
		return OfflineCommonResUtils.isReady()
				&& OfflineDownloadHelper.isDownloaded(speakerInfo);
	}

	/**
	 * 查询离线语音下载状态
	 */
	public DownloadProgress queryDownloadState(
			SpeakerInfo speakerInfo) {
		SdkLog.debug(TAG,
				"queryDownloadingState()| speakerInfo = " + speakerInfo);
		if (speakerInfo == null) {
			return null;
		}
		DownloadProgress progress = new DownloadProgress();

		if (OfflineCommonResUtils.isReady()) {
			// 通用资源已安装
			// 查询发音人下载信息
			DownloadInfo speakerDownloadInfo = getDownloadInfo(speakerInfo);
			// Example: a queued speaker with 30 of 60 MB downloaded gives 0.5 + 30/60 × 0.5 =
			// 0.75; a speaker installed directly gives 0 + 30/60 × 1.0 = 0.5.
			double speakerFactor = pendingSpeakers.get(speakerInfo
					.getSpeakerId()) == null ? 1.0f : 0.5f;
			double commonResFactor = pendingSpeakers.get(speakerInfo
					.getSpeakerId()) == null ? 0.0f : 0.5f;
			double result = 0;
			// With no helper or task yet, progress stays 0 but is still returned with common set
			// to false.
			if (speakerDownloadInfo != null) {
				SdkLog.debug(TAG,
						"queryDownloadingState()| speakerDownloadInfo : currentBytes = "
								+ speakerDownloadInfo.getCurrentBytes());
				result = commonResFactor
						+ speakerDownloadInfo.getCurrentBytes() * 1.0f
						/ speakerDownloadInfo.getTotalBytes() * speakerFactor;
			}
			progress.setCommon(false);
			progress.setProgress(result);
			progress.setDownloadTask(speakerDownloadInfo);
		} else {
			// 通用资源未安装，如果没有待安装的发音人，则返回为空
			if (pendingSpeakers.get(speakerInfo.getSpeakerId()) == null) {
				// Null when nothing for this speaker waits on the common resource, for example
				// after notifyError emptied the queue.
				return null;
			}
			// 查询通用资源下载信息
			DownloadInfo commonResDownloadInfo = commonResHelper
					.getDownloadInfo();
			double result = 0;
			if (commonResDownloadInfo != null) {
				SdkLog.debug(TAG,
						"queryDownloadingState()| commonResDownloadInfo : currentBytes = "
								+ commonResDownloadInfo.getCurrentBytes());
				// 通用资源占0.5
				result = commonResDownloadInfo.getCurrentBytes() * 1.0f
						/ commonResDownloadInfo.getTotalBytes() * 0.5;
			}
			progress.setCommon(true);
			progress.setProgress(result);
			progress.setDownloadTask(commonResDownloadInfo);
		}
		return progress;
	}

	private void installSpeakerEngine(
			SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			SdkLog.debug(TAG,
					"installSpeakerEngine()| speakerInfo is null");
			return;
		}
		String speakerId = speakerInfo.getSpeakerId();
		SpeakerResInstallHelper installer = speakerInstallers
				.get(speakerId);
		// 初始化安装类
		if (installer == null) {
			installer = new SpeakerResInstallHelper();
			speakerInstallers.put(speakerId, installer);
		}

		// The listener is set again on every call, including reused helpers.
		installer.setListener(downloadListener);
		installer.installResource(speakerInfo);
	}

	/**
	 * Null until installSpeakerEngine has run for this speaker id.
	 */
	public DownloadInfo getDownloadInfo(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return null;
		}
		SpeakerResInstallHelper installer = speakerInstallers
				.get(speakerInfo.getSpeakerId());
		if (installer == null) {
			return null;
		} else {
			return installer.getDownloadTask();
		}
	}

	/**
	 * Only affects a speaker's own helper; a speaker waiting for the common resource stays queued
	 * and the common download continues.
	 */
	public void cancelInstall(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return;
		}
		SpeakerResInstallHelper installer = speakerInstallers
				.get(speakerInfo.getSpeakerId());
		if (installer != null) {
			installer.cancelInstall();
		}
	}

	/**
	 * 待安装的发音人队列中，是否存在指定发音人
	 */
	final boolean hasPending(SpeakerInfo speakerInfo) {
		// speakerInfo must not be null, since its id is read directly.
		return pendingSpeakers.get(speakerInfo.getSpeakerId()) != null;
	}

	/**
	 * 通知待安装发音人正在获取资源地址
	 */
	final void fetchSpeakerUrls() {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			// Values are already SpeakerInfo; the instanceof test also skips null values.
			if (c instanceof SpeakerInfo) {
				postFetchingUrl((SpeakerInfo) c);
			}
		}
	}

	/**
	 * 通用资源网络地址已获取完成
	 */
	final void notifyFetchSuccess() {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			if (c instanceof SpeakerInfo) {
				postFetchSuccess((SpeakerInfo) c);
			}
		}
	}

	/**
	 * 通知下载开启、向用户通知安装中的状态
	 */
	final void notifyDownloading() {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			if (c instanceof SpeakerInfo) {
				postStartDownloading((SpeakerInfo) c);
			}
		}
	}

	/**
	 * 向用户通知通用资源的下载状态
	 */
	void notifyDownloadStatus(DownloadInfo downloadInfo, DownloadState state) {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			if (c instanceof SpeakerInfo) {
				// The same DownloadInfo and state are posted once per waiting speaker, so each
				// speaker's listeners follow the shared common download.
				postDownloadStatus((SpeakerInfo) c, downloadInfo, state);
			}
		}
	}

	/**
	 * 安装待安装发音人的离线语音资源
	 */
	final void installAll() {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			if (c instanceof SpeakerInfo) {
				// installSpeakerEngine does not modify pendingSpeakers, so the map can be iterated
				// while speakers are installed.
				installSpeakerEngine((SpeakerInfo) c);
			}
		}
	}

	/**
	 * 处理安装流程出错的情况
	 */
	void notifyError(String errorCode, String errorString) {
		if (pendingSpeakers == null) {
			return;
		}
		Iterator<Entry<String, SpeakerInfo>> iter = pendingSpeakers
				.entrySet().iterator();
		Object c;
		while (iter.hasNext()) {
			Entry<?, ?> entry = iter.next();
			c = entry.getValue();
			if (c instanceof SpeakerInfo) {
				postError((SpeakerInfo) c, errorCode, errorString);
			}
		}
		// 清空待安装的发音人队列
		pendingSpeakers.clear();
	}

	final void postFetchingUrl(SpeakerInfo speakerInfo) {
		EventBusManager
				.getEventBus(EventBusType.OFFLINE_RES)
				.post(new OfflineResEvent(speakerInfo,
						DownloadState.FETCHING_URL));
	}

	final void postFetchSuccess(SpeakerInfo speakerInfo) {
		EventBusManager
				.getEventBus(EventBusType.OFFLINE_RES)
				.post(new OfflineResEvent(speakerInfo,
						DownloadState.FETCH_SUCCESS));
	}

	final void postStartDownloading(SpeakerInfo speakerInfo) {
		EventBusManager
				.getEventBus(EventBusType.OFFLINE_RES)
				.post(new OfflineResEvent(speakerInfo,
						DownloadState.START_DOWNLOADING));
	}

	void postDownloadStatus(SpeakerInfo speakerInfo,
			DownloadInfo downloadInfo, DownloadState state) {
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(
				new OfflineDownloadEvent(speakerInfo, downloadInfo, state));
	}

	final void postInstallSuccess(SpeakerInfo speakerInfo) {
		EventBusManager
				.getEventBus(EventBusType.OFFLINE_RES)
				.post(new OfflineResEvent(speakerInfo,
						DownloadState.INSTALL_SUCCESS));
	}

	void postError(SpeakerInfo speakerInfo, String errorCode,
			String errorString) {
		OfflineErrorEvent errorEvent = new OfflineErrorEvent(speakerInfo,
				DownloadState.ERROR);
		// The code and message travel with the ERROR state in the event.
		errorEvent.setError(errorCode, errorString);
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(errorEvent);
	}

	/**
	 * Calls release on every speaker helper but keeps them in speakerInstallers, so later queries
	 * and installs reuse them. The common download and pendingSpeakers are left as they are.
	 */
	public void cancelAll() {
		Collection<SpeakerResInstallHelper> helpers = speakerInstallers
				.values();
		for (SpeakerResInstallHelper helper : helpers) {
			helper.release();
		}
	}
}
