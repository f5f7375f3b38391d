/*
 * Coordinates installing offline speech resources in two stages: a shared common resource first,
 * then a synthesis engine for each speaker. installResource installs the engine at once when the
 * common resource is ready; otherwise it records the speaker in a waiting map and starts the
 * common install. The two listener objects route helper callbacks back into the handle* methods,
 * which post events on the OFFLINE_RES event bus. While the common resource installs, each of its
 * callbacks is reported under every waiting speaker, and its success starts each waiting speaker's
 * engine install. queryDownloadingState merges both stages into one progress value.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.entities.OfflineResDownloadInfo;
import com.iflytek.readassistant.biz.offline.model.entities.EventOfflineResInstall;
import com.iflytek.readassistant.biz.offline.model.entities.EventOfflineResInstallDownload;
import com.iflytek.readassistant.biz.offline.model.entities.EventOfflineResInstallError;
import com.iflytek.readassistant.biz.offline.model.entities.OfflineResInstallState;
import com.iflytek.readassistant.biz.offline.model.listener.IOfflineCommonResInstallProgressListener;
import com.iflytek.readassistant.biz.offline.model.listener.InstallProgressListener;
import com.iflytek.readassistant.biz.offline.download2.OfflineCommonResUtils;
import com.iflytek.readassistant.biz.offline.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 离线资源处理类：安装资源、查询资源安装进度等
 * 
 */

public class OfflineResourceInstallManager {
	private static final String TAG = "OfflineResourceInstallManager";
	
	/**
	 * One helper for the common resource, shared by all speakers; its listener is set only in
	 * installResource, not in installCommonResource.
	 */
	private OfflineCommonResHelper offlineCommonResHelper;
	/**
	 * One engine helper per speaker id, created lazily by installSpeakerEngine and reused on later
	 * installs; entries are never removed.
	 */
	private HashMap<String, OfflineSpeakerResInstallHelper> mSpeakerResInstallMap;
	/**
	 * 记录正在安装合成引擎的发音人，当公共资源安装完成后，从这个列表中取出来安装相应的合成引擎
	 */
	private HashMap<String, SpeakerInfo> mWaitCommonResInstalledMap;
	/**
	 * 公共资源的安装进度监听
	 */
	private IOfflineCommonResInstallProgressListener mCommonResInstallProgressListener;
	/**
	 * 发音人合成引擎的安装进度监听
	 */
	private InstallProgressListener mSpeakerResInstallProgressListener;
	private static OfflineResourceInstallManager mInstance;
	
	/**
	 * Wires both listeners to this instance; getInstance is the shared access path, but this
	 * public constructor also allows separate instances with their own maps.
	 */
	public OfflineResourceInstallManager() {
		mSpeakerResInstallMap = new HashMap<String, OfflineSpeakerResInstallHelper>();
		mWaitCommonResInstalledMap = new HashMap<>();
		mCommonResInstallProgressListener = new CommonResInstallListener(this);
		mSpeakerResInstallProgressListener = new SpeakerResInstallListener(this);
		
		offlineCommonResHelper = new OfflineCommonResHelper();
	}
	
	/**
	 * Double-checked creation: the outer check skips locking once the instance exists, and the
	 * inner check stops a second instance when two threads pass the outer check together.
	 */
	public static OfflineResourceInstallManager getInstance() {
		if (mInstance == null) {
			synchronized (OfflineResourceInstallManager.class) {
				if (mInstance == null) {
					mInstance = new OfflineResourceInstallManager();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 根据{@param speakerInfo}下载离线引擎
	 * 
	 * @param speakerInfo
	 */
	public void installResource(SpeakerInfo speakerInfo) {
		// A null speaker is logged and ignored.
		if(speakerInfo == null) {
			Logging.d(TAG, "installResource()| speakerInfo is null");
			return;
		}
		// Without the common resource, the speaker is parked under its id, so a repeat request
		// replaces its entry; the common install is started again on each request, and the engine
		// install follows in handleCommonResInstallSuccess.
		if(!OfflineCommonResUtils.isReady()) {
			// 公共资源未安装，先装公共资源
			mWaitCommonResInstalledMap.put(speakerInfo.getSpeakerId(), speakerInfo);
			// The listener is attached before the install starts, so the helper's callbacks reach
			// the waiting speakers.
			offlineCommonResHelper.setListener(mCommonResInstallProgressListener);
			offlineCommonResHelper.installCommonRes();
		}else {
			// 公共离线资源已安装
			installSpeakerEngine(speakerInfo);
		}
	}
	
	/**
	 * 安装客户端公共资源
	 */
	public void installCommonResource() {
		// Starts only the common resource and adds no speaker to the waiting map, so its callbacks
		// post events only for speakers already waiting.
		if(!OfflineCommonResUtils.isReady()) {
			// 公共资源未下载，先下载公共资源
			offlineCommonResHelper.installCommonRes();
		}
	}
	
	/**
	 * 根据{@param speakerInfo}判断离线资源是否已安装
	 * 
	 * @param speakerInfo
	 * @return
	 */
	public boolean isOfflineResourceInstalled(SpeakerInfo speakerInfo) {
		// Both stages must be done: an engine counts as installed only while the common resource
		// is also ready.
		if(speakerInfo == null) {
			return false;
		}
		return OfflineCommonResUtils.isReady() 
				&& OfflineSpeakerUtils.isOfflineResourceInstalled(speakerInfo);
	}
	
	/**
	 * 查询停留在哪个阶段，根据阶段分发给对应的下载类
	 * 
	 * @param speakerInfo
	 * @return
	 */
	public OfflineResDownloadInfo queryDownloadingState(SpeakerInfo speakerInfo) {
		Logging.d(TAG, "queryDownloadingState()| speakerInfo = " + speakerInfo);
		if(speakerInfo == null) {
			return null;
		}
		OfflineResDownloadInfo downloadInfo = new OfflineResDownloadInfo();
		// 先判断公共资源是否已安装
		if(!OfflineCommonResUtils.isReady()) {
			// With the common resource missing, a speaker absent from the waiting map has no
			// install under way, so null is returned rather than a zero-progress record.
			if(mWaitCommonResInstalledMap.get(speakerInfo.getSpeakerId()) == null) {
				// 发音人不需要等待公共资源安装，而公共资源未安装，则说明该发音人未下载
				return null;
			}
			// 发音人需要等待公共资源安装，现在公共资源在下载，发音人合成引擎未下载
			// 当前已经下载的总大小
			long downloadedSize = 0L;
			// 资源的总大小
			long totalSize = 0L;
			// 当前下载进度百分比
			double percent = 0.0;
			
			// 公共资源下载信息
			DownloadInfo commonResDownloadInfo = offlineCommonResHelper.queryDownloadingState();
			// The common stage fills the first half of the range: 30 of 60 MB gives 30/60*0.5 =
			// 0.25. If the helper has no download info yet, percent stays 0 and null info is
			// stored.
			if (commonResDownloadInfo != null) {
				downloadedSize = commonResDownloadInfo.getCurrentBytes();
				totalSize = commonResDownloadInfo.getTotleBytes();
				Logging.d(TAG, "queryDownloadingState()| commonResDownloadInfo : currentBytes = " 
						+ commonResDownloadInfo.getCurrentBytes());
				// 客户端公共资源占0.5
				percent = downloadedSize * 1.0f / totalSize * 0.5;
			}	
			// True marks the common-resource stage; the engine branch below sets false.
			downloadInfo.setDownloadSpeakerRes(true);
			downloadInfo.setPercent(percent);
			downloadInfo.setDownloadInfo(commonResDownloadInfo);
		}else {
			// 公共资源已安装，现在查询发音人合成引擎
			// 当前已经下载的总大小
			long downloadedSize = 0L;
			// 资源的总大小
			long totalSize = 0L;
			// 当前下载进度百分比
			double percent = 0.0;
			// 发音人合成引擎下载信息
			DownloadInfo speakerResDownloadInfo = querySpeakerDownloadingState(speakerInfo);
			if (speakerResDownloadInfo != null) {
				downloadedSize = speakerResDownloadInfo.getCurrentBytes();
				totalSize = speakerResDownloadInfo.getTotleBytes();
				Logging.d(TAG, "queryDownloadingState()| speakerDownloadInfo : currentBytes = " 
						+ speakerResDownloadInfo.getCurrentBytes());
				// 判断该发音人是不是需要等待公共资源安装，如果需要，发音人合成引擎占0.5，否则占1
				double speakerResPercent = (mWaitCommonResInstalledMap.get(speakerInfo.getSpeakerId()) == null)? 1: 0.5;
				// 公共资源下载完成的百分比
				double commonResPercent = (mWaitCommonResInstalledMap.get(speakerInfo.getSpeakerId()) == null)? 0: 0.5;
				// A speaker that waited gets 0.5 plus half its engine progress, so 20 of 40 MB
				// gives 0.5 + 0.5*0.5 = 0.75. A speaker that did not wait maps engine progress
				// onto the whole range, so the same numbers give 0.5.
				percent = commonResPercent + downloadedSize * 1.0f / totalSize * speakerResPercent;
			}
			downloadInfo.setDownloadSpeakerRes(false);
			downloadInfo.setPercent(percent);
			downloadInfo.setDownloadInfo(speakerResDownloadInfo);
		}
		return downloadInfo;
	}
	
	/**
	 * 安装发音人合成引擎
	 * 
	 * @param speakerInfo
	 */
	private void installSpeakerEngine(SpeakerInfo speakerInfo) {
		if(speakerInfo == null) {
			Logging.d(TAG, "installSpeakerEngine()| speakerInfo is null");
			return;
		}
		String speakerId = speakerInfo.getSpeakerId();
		OfflineSpeakerResInstallHelper speakerResInstallHelper = mSpeakerResInstallMap.get(speakerId);
		// Helpers are kept per speaker id so that later progress queries and cancel calls reach
		// the same helper.
		if(speakerResInstallHelper == null) {
			// 先前没有用这个辅助类安装过该发音人的引擎
			speakerResInstallHelper = new OfflineSpeakerResInstallHelper();
			mSpeakerResInstallMap.put(speakerId, speakerResInstallHelper);
		}
		// The listener is set again on every install, including on reused helpers.
		speakerResInstallHelper.setListener(mSpeakerResInstallProgressListener);
		speakerResInstallHelper.installEngine(speakerInfo);
	}
	
	/**
	 * 查询发音人合成引擎下载进度
	 * 
	 * @param speakerInfo
	 * @return
	 */
	public DownloadInfo querySpeakerDownloadingState(SpeakerInfo speakerInfo) {
		if(speakerInfo == null) {
			return null;
		}
		OfflineSpeakerResInstallHelper speakerResInstallHelper = mSpeakerResInstallMap.get(speakerInfo.getSpeakerId());
		// Null when this manager never started an engine install for the speaker, since no helper
		// exists for it.
		if(speakerResInstallHelper == null) {
			return null;
		}
		return speakerResInstallHelper.queryDownloadingState();
	}
	
	/**
	 * 取消发音人合成引擎的安装
	 * 
	 * @param speakerInfo
	 */
	public void cancelSpeakerInstall(SpeakerInfo speakerInfo) {
		if(speakerInfo == null) {
			return;
		}
		OfflineSpeakerResInstallHelper speakerResInstallHelper = mSpeakerResInstallMap.get(speakerInfo.getSpeakerId());
		if(speakerResInstallHelper != null) {
			// 有可能为空，因为未安装过该发音人时没有创建辅助类
			speakerResInstallHelper.cancelInstall();
		}
	}
	
	/**
	 * 判断指定发音人是否需要等待公共资源安装完成后安装
	 * 
	 * @param speakerInfo
	 * @return
	 */
	final boolean isSpeakerNeedWaitCommonRes(SpeakerInfo speakerInfo) {
		// Membership in the waiting map decides which engine callbacks SpeakerResInstallListener
		// holds back and how queryDownloadingState splits progress; speakerInfo must be non-null.
		return (mWaitCommonResInstalledMap.get(speakerInfo.getSpeakerId()) != null);
	}
	
	/**
	 * 处理公共资源正在请求url的情况
	 */
	final void handleCommonResFetchingUrl() {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		// Each waiting speaker gets a FETCHING_URL event for the common resource; if none is
		// waiting, nothing is posted. The instanceof check also skips null values.
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人，公共资源正在请求URL
				handleSpeakerResFetchingUrl((SpeakerInfo) attach);
			}
		}
	}
	
	/**
	 * 处理公共资源获取URL成功的情况
	 */
	final void handleCommonResUrlSuccess() {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人，公共资源已请求到URL
				handleSpeakerResUrlSuccess((SpeakerInfo) attach);
			}
		}
	}
	
	/**
	 * 处理公共资源开始下载的情况
	 */
	final void handleCommonResStartDownloading() {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人，公共资源开始下载了
				handleSpeakerResStartDownloading((SpeakerInfo) attach);
			}
		}
	}
	
	/**
	 * 处理公共资源下载进度更新的情况
	 * 
	 * @param downloadInfo 当前下载进度信息
	 * @param downloadState 当前下载进度状态
	 */
	final void handleCommonResDownloadState(DownloadInfo downloadInfo, 
			OfflineResInstallState downloadState) {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		// The same common-resource DownloadInfo is posted once per waiting speaker, each time with
		// that speaker attached.
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人，公共资源下载进度改变了
				handleSpeakerResDownloadState((SpeakerInfo) attach, downloadInfo, downloadState);
			}
		}
	}
	
	/**
	 * 处理公共资源已安装的情况
	 */
	final void handleCommonResInstallSuccess() {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		// Entries stay in the map after this, so these speakers keep the 0.5 offset in
		// queryDownloadingState and keep their early engine callbacks held back.
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人进行合成引擎的安装
				installSpeakerEngine((SpeakerInfo) attach);
			}
		}
	}
	
	/**
	 * 处理公共资源安装失败的情况
	 * 
	 * @param errorCode 错误码
	 * @param errorDesc 错误说明
	 */
	final void handleCommonResError(String errorCode, String errorDesc) {
		if(mWaitCommonResInstalledMap == null) {
			return;
		}
		for(Map.Entry<String, SpeakerInfo> entry: mWaitCommonResInstalledMap.entrySet()) {
			Object attach = entry.getValue();
			if(attach instanceof SpeakerInfo) {
				// 通知每个发音人，公共资源安装失败
				handleSpeakerResError((SpeakerInfo) attach, errorCode, errorDesc);
			}
		}
		// The clear runs after the loop because changing a HashMap while iterating its entries
		// throws ConcurrentModificationException; a later installResource re-adds the speaker.
		mWaitCommonResInstalledMap.clear();
	}
	
	/**
	 * 处理发音人合成引擎正在请求url的情况
	 * 
	 * @param speakerInfo
	 */
	final void handleSpeakerResFetchingUrl(SpeakerInfo speakerInfo) {
		// Common-resource stages also go through this method, so subscribers see them tagged with
		// the waiting speaker.
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES)
				.post(new EventOfflineResInstall(speakerInfo, OfflineResInstallState.FETCHING_URL));
	}
	
	/**
	 * 处理发音人合成引擎获取URL成功的情况
	 * 
	 * @param speakerInfo
	 */
	final void handleSpeakerResUrlSuccess(SpeakerInfo speakerInfo) {
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES)
				.post(new EventOfflineResInstall(speakerInfo, OfflineResInstallState.FETCH_SUCCESS));
	}
	
	/**
	 * 处理发音人合成引擎开始下载的情况
	 * 
	 * @param speakerInfo
	 */
	final void handleSpeakerResStartDownloading(SpeakerInfo speakerInfo) {
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES)
				.post(new EventOfflineResInstall(speakerInfo, OfflineResInstallState.START_DOWNLOADING));
	}
	
	/**
	 * 处理发音人合成引擎下载进度更新的情况
	 * 
	 * @param speakerInfo
	 * @param downloadInfo 当前下载进度信息
	 * @param downloadState 当前下载进度状态
	 */
	final void handleSpeakerResDownloadState(SpeakerInfo speakerInfo, DownloadInfo downloadInfo, 
			OfflineResInstallState downloadState) {
		// The DownloadInfo may belong to the common resource or to the engine, depending on which
		// listener called.
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES)
				.post(new EventOfflineResInstallDownload(speakerInfo, downloadInfo, downloadState));
	}
	
	/**
	 * 处理发音人合成引擎安装成功的情况
	 * 
	 * @param speakerInfo
	 */
	final void handleSpeakerResInstallSuccess(SpeakerInfo speakerInfo) {
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES)
				.post(new EventOfflineResInstall(speakerInfo, OfflineResInstallState.INSTALL_SUCCESS));
	}
	
	/**
	 * 处理发音人合成引擎安装失败的情况
	 * 
	 * @param errorCode 错误码
	 * @param errorDesc 错误说明
	 */
	final void handleSpeakerResError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
		// The state is always ERROR; the code and description travel in the event through
		// setError.
		EventOfflineResInstallError errorEvent = new EventOfflineResInstallError(speakerInfo, OfflineResInstallState.ERROR);
		errorEvent.setError(errorCode, errorDesc);
		EventBusManager.getEventBus(EventBusType.OFFLINE_RES).post(errorEvent);
	}
	
	/**
	 * Only the per-speaker helpers are destroyed here; the common helper and both maps keep their
	 * contents.
	 */
	public void destroy() {
		for(OfflineSpeakerResInstallHelper resInstallHelper: mSpeakerResInstallMap.values()) {
			resInstallHelper.destroy();
		}
	}
}
