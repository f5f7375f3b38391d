/*
 * Plays short sound resources through a SoundPool and accepts only the resource IDs given to init.
 * play loads a resource and records resId to sample ID in streamIds; LoadCompleteListener then
 * starts the sample and records resId to stream ID in playingStreams. stop and release remove
 * these entries, and all of these steps run under lock. Until init succeeds, play reports an error
 * code to the FocusHandler, and stop and release do nothing.
 */
package com.iflytek.ys.common.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.ys.core.log.SdkLog;

public final class SoundPoolWrapper {

	private static final String TAG = "IflySoundPool";
	
	private Context context;
	
	private SoundPool soundPool;
	
	// 记录资源id与SoundPool加载返回id的对应关系
	// 停止资源播放后，需要将该列表相应项清空
	// 以免出现之前请求播放资源失败，此时请求播放其他资源时，出现不正确播放
	SparseIntArray streamIds;
	// 记录资源id与SoundPool.play返回的播放流id的对应关系，stop需要用它停止正在播放的流
	SparseIntArray playingStreams;
	
	/**
	 * Passed as the loop argument of SoundPool.play. This one field is shared by all resources and
	 * is reset to 0 by stop and release, so a pending load plays with whatever value is current
	 * when it completes.
	 */
	int priority;
	
	// 配合streamIds使用，保证加载完成后只播放当前仍在请求中的资源
	Object lock = new Object();
	
	SoundPool.OnLoadCompleteListener loadListener = new LoadCompleteListener(this);
	
	FocusHandler playListener;
	
	private int[] resIds;
	
	/**
	 * 构造函数
	 * @param context 上下文，内部使用其ApplicationContext
	 * @param listener 播放事件监听器
	 */
	public SoundPoolWrapper(Context context, FocusHandler listener) {
		this.context = context.getApplicationContext();
		this.playListener = listener;
	}

	/**
	 * 初始化，传入需要播放的资源和音频类型
	 * @param ids 播放的资源
	 * @param streamType 音频类型
	 */
	public void init(int[] ids, int streamType) {
		if (ids == null) {
			SdkLog.debug(TAG, "resource is null");
			// A null array leaves soundPool unset, so every later play reports the not-inited
			// code.
			return;
		}

		this.resIds = ids;
		streamIds = new SparseIntArray();
		playingStreams = new SparseIntArray();
		createPool(streamType);
	}
	
	/**
	 * @param resId 待播放的资源id
	 * @param priority 播放时传给SoundPool.play的loop参数
	 */	
	public void play(int resId, int priority) {
		if (soundPool == null) {
			SdkLog.info(TAG, "playResource but not inited");
			if (playListener != null) {
				playListener.onRequestResult(resId, 32771);
			}
			return;
		}
		
		if (!containsResId(resId)) {
			SdkLog.info(TAG, "playResource but not contains resid");
			if (playListener != null) {
				playListener.onRequestResult(resId, 32773);
			}
			return;
		}
		
		synchronized (lock) {
			// Clears any earlier load or stream for the same resId first; synchronized is
			// reentrant, so calling stop inside this block does not block.
			stop(resId);
			this.priority = priority;
			// Registered before load so that the completion callback cannot be missed.
			soundPool.setOnLoadCompleteListener(loadListener);
			streamIds.put(resId, soundPool.load(context, resId, 0));
		}
	}
	
	/**
	 * 停止本类对象申请播放的音效，其他音效不在此范围内，无影响	
	 * @param resId 被停止播放的音效id
	 */
	public void stop(int resId) {
		if (soundPool == null) {
			SdkLog.debug(TAG, "stopPlayResource but sound pool is null");
			return;
		}
		
		synchronized (lock) {
			int streamId = streamIds.get(resId);
			// SparseIntArray.get returns 0 for a missing key, so 0 means this resId has no pending
			// or playing request.
			if (streamId == 0) {
				return;
			}
			
			soundPool.unload(streamId);
			soundPool.stop(playingStreams.get(resId));
			priority = 0;
			
			// Once these entries are deleted, a load that completes later finds no match and skips
			// playback.
			streamIds.delete(resId);
			playingStreams.delete(resId);
		}
	}
	
	/**
	 * 释放
	 */
	public void release() {
		if (soundPool == null) {
			SdkLog.debug(TAG, "release but sound pool is null");
			return;
		}
		
		synchronized(lock) {
			streamIds.clear();
			playingStreams.clear();
			priority = 0;
			soundPool.release();
			// With soundPool null, play reports not inited until init is called again.
			soundPool = null;
		}
	}
	
	private void createPool(int streamType) {
		// Calling init again releases the previous pool and all of its loaded samples.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		
		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				createLegacyPool(streamType);
			} else {
				createPoolApi21(streamType);
			}
		} catch (Exception e) {
			// On failure soundPool stays null, so the wrapper behaves as if it were never inited.
			SdkLog.errorWithThrowable(TAG, "", e);
		}
	}

	@SuppressWarnings("deprecation")
	private void createLegacyPool(int streamType) {
		// The number of resources sets the limit on simultaneous streams; for example, three IDs
		// allow three sounds at once.
		soundPool = new SoundPool(resIds.length, streamType, 0);
	}
	
	/**
	 * 检查当前对象是否支持播放该资源
	 * @param resId 待检查的资源
	 * @return true表示支持
	 */
	private boolean containsResId(int resId) {
		if (resIds == null || resIds.length == 0) {
			return false;
		}

		for (int id : resIds) {
			if (id == resId) {
				return true;
			}
		}

		return false;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void createPoolApi21(int streamType) {
		AudioAttributes attrs = new AudioAttributes.Builder().setLegacyStreamType(streamType).build();
		// Uses the same stream limit as the legacy path, with the legacy stream type carried into
		// AudioAttributes.
		soundPool = new SoundPool.Builder().setMaxStreams(resIds.length).setAudioAttributes(attrs).build();
	}

}
