/*
 * Downloads one background music file and reports its start, success or error to a listener the
 * caller supplies. startDownload stores the music and the listener, reports the start, registers
 * this object on the download event bus and hands the shared download controller a task keyed by
 * the music's audio URL. onEventBackgroundThread keeps only events for that URL. On completion it
 * copies the file into the background music directory and reports the outcome. Each success or
 * error report unregisters from the bus. The music and listener fields are shared state, so a
 * later startDownload replaces what incoming events are matched against.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.utils.BgMusicFileUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

public class BgMusicDownloadManager {
	
	private static final String TAG = "BgMusicDownloadManager";
	/** 具体下载任务下载监听 */
	private DownloadListener2 listener;
	/** 背景音乐实例 */
	private MusicInfo bgMusic;
	
	/**
	 * 自定义背景音乐下载监听接口
	 */
	public interface DownloadListener2{
		/** 下载开始 */
		void onStart(MusicInfo bgMusic);
		
		/** 下载成功 */
		void onSuccess(MusicInfo bgMusic);
		
		/** 下载失败 */
		void onError(MusicInfo bgMusic);
	}
	
	/**
	 * A null music reports onError(null) at once and leaves the tracked music, listener and event
	 * registration unchanged.
	 */
	public void startDownload(MusicInfo bgMusic, DownloadListener2 l){
		// 对入参作合法性检查
		if (bgMusic == null) {
			if (null != l) {
				l.onError(null);
			}
			return;
		}
		
		// Both fields are overwritten here, so events for a download started earlier on this
		// instance no longer match, and its listener is no longer called.
		this.listener = l;
		this.bgMusic = bgMusic;
		
		// Start is reported before registering for download events, so onStart always comes
		// before any success or error callback.
		notifyStart();
		
		// The registration stays in place until notifySuccess or notifyError removes it.
		EventBusManager.registerIfNotRegistered(this, EventBusType.DOWNLOAD);
		
		// The URL set here is the key that isUrlMatched later compares with each incoming event.
		DownloadInfo dlInfo = DownloadInfo.create().setUrl(bgMusic.getAudioUrl())
				.setTitle("背景音乐_" + bgMusic.getName()).setType(4);
		
		DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(dlInfo);
	}
	
	/**
	 * Runs for every event on the DOWNLOAD bus, including events for unrelated downloads. Events
	 * with no status or info are dropped first, then those whose URL differs from the tracked
	 * music.
	 */
	public void onEventBackgroundThread(EventDownloadStatusChanged event) {
		DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();
		SdkLog.debug(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);
		if (downloadStatus == null || downloadInfo == null) {
			SdkLog.debug(TAG, "onEventMainThread()| event not legal");
			return;
		}
		
		// 只接收本类相关的下载事件
		if(!isUrlMatched(downloadInfo.getUrl())){
			SdkLog.debug(TAG, "onEventMainThread()| downloadUrl not exist");
			return;
		}
		BgMusicDownloadManager manager = this;
		
        switch (downloadStatus) {
            case success:
            	SdkLog.debug(TAG, "onEventMainThread()| path = " + downloadInfo.getFilePath());
            	// The downloaded temp file is copied to the music's local path. A failed copy is
            	// reported as an error even though the download itself finished.
            	if (manager.cacheFile(downloadInfo.getFilePath())) {
            		manager.notifySuccess();
            	} else {
            		manager.notifyError();
            	}
                break;
                
            case error:
            	// For error code 907, the file at the reported path is cached and success is
            	// reported.
            	if ("907".equals(errorCode)) {
            		manager.cacheFile(downloadInfo.getFilePath());
            		manager.notifySuccess();
            		break;
            	}
    			// For error code 901, the task is resumed by URL and no callback fires, so the
    			// manager stays registered and waits for later events.
    			if ("901".equals(errorCode)) {
    				DownloadController.getInstance(ReadAssistantApp.getAppContext())
    					.resumeDownloadTask(downloadInfo.getUrl());
    				break;
    			}
    			manager.notifyError();
                break;
                
            // Stopped and removed tasks both reach the listener as errors.
            case stopped:
            	manager.notifyError();
                break;

            case removed:
            	manager.notifyError();
                break;

            // Any other status calls no listener method and leaves the bus registration as it is.
            default:
                break;
        }
	}

	/**
	 * 下载成功，通知监听器，下载完成
	 */
	private void notifySuccess() {
		
		SdkLog.debug(TAG, "sendSuccessResult()");
		
		// The listener may be null because startDownload accepts a null one.
		if(null != listener){
			listener.onSuccess(bgMusic);
		}
		
		// Unregistering after the callback ends event delivery for this download; the bgMusic and
		// listener fields keep their values.
		unregisterEvent();
	}
	
	/**
	 * 下载失败，通知监听器
	 */
	private void notifyError() {
		SdkLog.debug(TAG, "sendErrorResult()");
		
		if(null != listener){
			listener.onError(bgMusic);
		}
		
		unregisterEvent();
	}
	
	/**
	 * 下载开始，通知监听器
	 */
	private void notifyStart(){
		SdkLog.debug(TAG, "sendStartResult()");
		
		if(null != listener){
			listener.onStart(bgMusic);
		}
	}
	
	private void unregisterEvent() {
		SdkLog.debug(TAG, "unregisterEvent()");
		EventBusManager.unregisterIfRegistered(this, EventBusType.DOWNLOAD);
	}
	
	/**
	 * Copies srcPath to the music's file under bgm_res and sets the music's path only when the
	 * copy works. The source is deleted in both cases. If no music is tracked, it returns false
	 * without touching any file.
	 */
	private boolean cacheFile(String srcPath){
		if (bgMusic == null) {
			return false;
		}

		String destPath = BgMusicFileUtils.getBgMusicFilePath(bgMusic);
		boolean isCopyFile = BgMusicFileUtils.copyFile(destPath, srcPath);
		if (isCopyFile) {
			bgMusic.setPath(destPath);
		} 
		
		// 删除临时文件
		FileUtils.deleteFileFromPath(srcPath);
		return isCopyFile;
	}
	
	/**
	 * 是否与本类实例相关的下载任务
	 */
	private boolean isUrlMatched(String downloadUrl) {
		if (StringUtils2.isEmpty(downloadUrl)) {
			return false;
		}

		if (bgMusic == null) {
			return false;
		}

		// This is an exact string comparison with the audio URL that startDownload sent, so a URL
		// that differs only in a query parameter does not match.
		if (downloadUrl.equals(bgMusic.getAudioUrl())) {
			return true;
		} else {
			return false;
		}
	}
}
