/*
 * Relays every callback from the shared DownloadController's listener onto the DOWNLOAD event bus.
 * The first getInstance call builds the single instance, and its constructor registers the
 * listener field with the controller. Each per-task callback becomes an EventDownloadStatusChanged
 * carrying the matching DownloadStatus. An error also marks the info as error and attaches the
 * error code. The all-stopped and all-removed callbacks become their own data-free events.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Context;

import com.iflytek.readassistant.dependency.download.event.EventDownloadAllRemoved;
import com.iflytek.readassistant.dependency.download.event.EventDownloadAllStopped;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.common.download.interfaces.IDownloadStateListener;

/**
 * @ClassName: DownloadEventSender
 * @Description: 下载事件分发器
 */
public class DownloadEventSender {
	
	/**
	 * Created lazily by the first getInstance call and never replaced afterwards.
	 */
	private static DownloadEventSender mInstance;
	/**
	 * 获取实例
	 */
	public static DownloadEventSender getInstance(Context ctx) {
		// The null test is repeated inside the class lock so that a thread that waited on the lock
		// sees the instance built ahead of it, and does not build a second one that would register
		// a second listener and post every event twice.
		if (mInstance == null) {
			synchronized (DownloadEventSender.class) {
				if (mInstance == null) {
					mInstance = new DownloadEventSender(ctx);
				}
			}
		}
		// The context is used only on the first call; later calls return the existing instance
		// whatever context they pass.
		return mInstance;
	}
	
	/**
	 * 下载状态变更监听器
	 */
	private final IDownloadStateListener mDownloadStateListener = new IDownloadStateListener() {
		
		@Override
		public void onDownloadWaiting(DownloadInfo downloadInfo) {
			// The per-task state callbacks pass the info along with the status named by the
			// callback. The info object's own status field is not changed on this path, unlike the
			// error path.
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.waiting);
		}
		
		@Override
		public void onDownloadPending(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.pending);
		}
		
		@Override
		public void onDownloadStarted(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.started);
		}
		
		@Override
		public void onDownloadRunning(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.running);
		}
		
		@Override
		public void onDownloadStopped(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.stopped);
		}
		
		@Override
		public void onDownloadRemoved(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.removed);
		}
		
		@Override
		public void onDownloadSuccess(DownloadInfo downloadInfo) {
			sendDownloadStatusChanged(downloadInfo, DownloadStatus.success);
		}
		
		@Override
		public void onDownloadError(DownloadInfo downloadInfo, String errorCode, String reason) {
			// Only the error code travels with the event; the reason text is dropped.
			sendDownloadError(downloadInfo, errorCode);
		}
		
		@Override
		public void onDownloadAllStopped() {
			// The all-stopped and all-removed events carry no task data.
			sendDownloadAllStopped();
		}
		
		@Override
		public void onDownloadAllRemoved() {
			sendDownloadAllRemoved();
		}
	};
	
	/**
	 * 构造方法
	 */
	private DownloadEventSender(Context ctx) {
		// 注册监听器
		DownloadController.getInstance(ctx).addListener(mDownloadStateListener);
	}
	
	/**
	 * 发送下载状态变更事件
	 */
	static void sendDownloadStatusChanged(DownloadInfo downloadInfo, DownloadStatus downloadStatus) {
		// The event's status is the one passed in, so it can differ from downloadInfo.getStatus().
		EventDownloadStatusChanged eventDownloadStatusChanged = new EventDownloadStatusChanged(downloadInfo, downloadStatus);
		EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadStatusChanged);
	}
	
	/**
	 * 发送下载错误事件
	 */
	static void sendDownloadError(DownloadInfo downloadInfo, String errorCode) {
		EventDownloadStatusChanged eventDownloadStatusChanged = new EventDownloadStatusChanged(downloadInfo, DownloadStatus.error);
		// The info itself is set to error before posting, so subscribers reading either the event
		// status or the info status see error.
		downloadInfo.setStatus(DownloadStatus.error);
		eventDownloadStatusChanged.setErrorCode(errorCode);
		EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadStatusChanged);
	}
	
	/**
	 * 发送所有下载任务停止的事件
	 */
	static void sendDownloadAllStopped() {
		EventDownloadAllStopped eventDownloadAllStopped = new EventDownloadAllStopped();
		EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadAllStopped);
	}
	
	/**
	 * 发送所有下载任务移除的事件
	 */
	static void sendDownloadAllRemoved() {
		EventDownloadAllRemoved eventDownloadAllRemoved = new EventDownloadAllRemoved();
		EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadAllRemoved);
	}
}
