/*
 * Downloads one background-music track and reports its outcome to a listener. downloadBgMusic
 * stores the track and listener, calls onStart, registers on the download event bus and starts the
 * download. onEventBackgroundThread then handles status events whose URL matches the stored track:
 * it saves a finished file into the music cache and calls onSuccess or onError, and either call
 * also unregisters. A new call replaces the stored track, so events for an earlier URL are
 * ignored.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.util.BgMusicFileUtils;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.entities.DownloadInfo;
import com.iflytek.ys.common.download.entities.DownloadStatus;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 背景音乐下载管理
 *
 */
public class BgMusicDownloadManager {
	private static final String TAG = "BgMusicDownloadManager";
	// 当前正在下载的背景音乐实体类
	private BgMusicInfo mBgMusicInfo;

	private IBgMusicDownloadListener mListener;


	/**
	 * 开始下载背景音乐资源
	 */
	public void downloadBgMusic(BgMusicInfo musicInfo, IBgMusicDownloadListener listener) {
		// A null track gets onError(null), and nothing is stored, registered or downloaded.
		if(musicInfo == null){
			if(listener != null){
				listener.onError(null);
			}
			return;
		}
		mListener = listener;
		mBgMusicInfo = musicInfo;
		sendStartResult();

		// Registration happens before the download starts so no status event is missed; it is
		// removed only in sendSuccessResult or sendErrorResult.
		EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
		// 下载类型：背景音乐
		DownloadInfo downloadInfo = DownloadInfo.newInstance()
				.setUrl(musicInfo.getAudioUrl())
				.setTitle("背景音乐_" + musicInfo.getMusicName())
				.setType(4);
		DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
	}

	/**
	 * 监听背景音乐资源下载状态变化事件，在后台线程处理，慎用UI操作
	 *
	 * @param event
	 */
	public void onEventBackgroundThread(EventDownloadStatusChanged event) {
		DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();
		Logging.d(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);
		if (downloadStatus == null || downloadInfo == null) {
			Logging.d(TAG, "onEventMainThread()| event not legal");
			return;
		}

		if (!isExistDownloadUrl(downloadInfo.getUrl())) {
			Logging.d(TAG, "onEventMainThread()| downloadUrl not exist");
			return;
		}

		switch (downloadStatus) {
			// 取消
			case stopped:
			case removed:
				sendErrorResult();
				break;
			// 失败
			case error:
				// Code 907 saves the downloaded file and reports success, code 901 resumes the
				// same URL and stays registered for its later events, and any other code is a
				// failure.
				if ("907".equals(errorCode)) {
					// 读取本地文件并缓存
					saveBgMusicFile(downloadInfo.getFilePath());
					sendSuccessResult();
					// 继续下载
				} else if ("901".equals(errorCode)) {
					DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeTask(downloadInfo.getUrl());
					// 其他错误
				} else {
					sendErrorResult();
				}
				break;
			// 下载成功
			case success:
				Logging.d(TAG, "onEventMainThread()| path = " + downloadInfo.getFilePath());
				if (saveBgMusicFile(downloadInfo.getFilePath())) {
					sendSuccessResult();
				} else {
					sendErrorResult();
				}
				break;
			default:
				break;
		}
	}

	private void sendSuccessResult() {
		Logging.d(TAG, "sendSuccessResult()");
		if(mListener != null){
			mListener.onSuccess(mBgMusicInfo);
		}
		unregisterEvent();
	}

	private void sendErrorResult() {
		Logging.d(TAG, "sendErrorResult()");
		if(mListener != null){
			mListener.onError(mBgMusicInfo);
		}
		unregisterEvent();
	}

	private void sendStartResult() {
		Logging.d(TAG, "sendStartResult()");
		if(mListener != null){
			mListener.onStart(mBgMusicInfo);
		}
	}

	private void unregisterEvent() {
		Logging.d(TAG, "unregisterEvent()");
		EventBusManager.unregisterSafe(this, EventBusType.DOWNLOAD);
	}

	/**
	 * 保存背景音乐文件到本地缓存
	 *
	 * @param filePath 文件路径
	 */
	private boolean saveBgMusicFile(String filePath) {
		// With no current track, false is returned and the downloaded file is not deleted.
		if (mBgMusicInfo == null) {
			return false;
		}

		String storePath = BgMusicFileUtils.getBgMusicResourceFilePath(mBgMusicInfo);
		boolean saved = BgMusicFileUtils.saveBgMusicFile(storePath, filePath);
		if (saved) {
			mBgMusicInfo.setMusicPath(storePath);
		}
		// Runs whether or not the save succeeded.
		FileUtils.deleteFileFromPath(filePath);
		return saved;
	}

	private boolean isExistDownloadUrl(String downloadUrl) {
		if (StringUtils.isEmpty(downloadUrl)) {
			return false;
		}
		// The field is read once into a local because downloadBgMusic may replace it while this
		// runs on a background thread, so the null check and the comparison see the same object.
		BgMusicInfo musicInfo = mBgMusicInfo;
		if (musicInfo == null) {
			return false;
		}
		if (downloadUrl.equals(musicInfo.getAudioUrl())) {
			return true;
		}
		return false;
	}

	/**
	 * onStart comes once per call with a non-null track, followed by at most one onSuccess or
	 * onError carrying that track.
	 */
	public interface IBgMusicDownloadListener {

		void onStart(BgMusicInfo bgMusicInfo);

		void onSuccess(BgMusicInfo musicInfo);

		void onError(BgMusicInfo musicInfo);
	}
}
