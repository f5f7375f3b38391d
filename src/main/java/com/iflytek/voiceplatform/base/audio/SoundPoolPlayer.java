/*
 * Plays short audio resources through a SoundPool, loading each one on demand and starting it once
 * loading completes. init records the allowed resource ids and builds a pool sized to their count.
 * playResource stops any earlier playback of the same id, loads it and records the sample id in
 * streamIds. LoadCompleteListener then plays the sample with the shared loop count and records the
 * stream in playingStreams. Both maps and loop are guarded by lock, which the listener also takes.
 * Play failures are reported as codes through SoundPoolCallback.setSampleRate rather than thrown,
 * and release frees the pool until init runs again.
 */
package com.iflytek.voiceplatform.base.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.ys.core.log.SdkLog;

/**
 * <p>
 *     基于SoundPool播放短音频的辅助类。</p>
 */

public final class SoundPoolPlayer {

	private static final String TAG = "IflySoundPool";

	private SoundPool soundPool;
	/**
	 * Maps resource id to the sample id from SoundPool#load. An entry lasts from playResource
	 * until stopResource or release.
	 */
	SparseIntArray streamIds;
	/**
	 * maps resource Id to the stream Id returned by SoundPool#play
	 */
	SparseIntArray playingStreams;
	private Context context;
	private int[] resIds;
	/**
	 * 锁住streamIds与loop的操作
	 */
	Object lock = new Object();

	/**
	 * 资源加载完成的回调，加载完成后开始播放
	 */
	SoundPool.OnLoadCompleteListener loadListener = new LoadCompleteListener(this);

	/**
	 * 循环次数，播放时传给SoundPool
	 */
	int loop;

	/**
	 * May be null; every report checks it first.
	 */
	SoundPoolCallback callback;

	/**
	 * 构造函数。
	 *
	 * @param context 用户上下文，内部会使用其ApplicationContext
	 * @param callback 回调接口
	 */
	public SoundPoolPlayer(Context context, SoundPoolCallback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	/**
	 * 初始化，必须执行这一步.
	 *
	 * @param resourceIds 初始化非空的资源Id，后面不能添加了，可复用
	 * @param stream see {@link SoundPool#SoundPool(int, int, int)}
	 */
	public void init(int[] resourceIds, int stream) {
		if(resourceIds == null) {
			SdkLog.debug(TAG, "resource is null");
			return;
		}

		resIds = resourceIds;

		/*
		 * maps resource Id to the sample Id returned by SoundPool#load
		 */
		streamIds = new SparseIntArray();
		playingStreams = new SparseIntArray();

		createPool(stream);
	}

	/**
	 * 播放资源
	 *
	 * @param resId 音频Id
	 * @param loop 循环次数
	 */
	public void playResource(int resId, int loop) {

		// Null before init, after a failed createPool or after release; in these cases the caller
		// receives code 32771.
		if(soundPool == null) {
			SdkLog.info(TAG, "playResource but not inited");
			if(callback != null) {
				callback.setSampleRate(resId, 32771);
			}
			return;
		}

		if(!containsResource(resId)) {
			SdkLog.info(TAG, "playResource but not contains resid");
			if(callback != null) {
				callback.setSampleRate(resId, 32773);
			}
			return;
		}

		synchronized (lock) {
			stopResource(resId);
			// loop is one value for the whole player, and the listener reads it whenever a load
			// completes, so the count from the latest call applies.
			this.loop = loop;
			soundPool.setOnLoadCompleteListener(loadListener);
			streamIds.put(resId, soundPool.load(context, resId, 0));
		}
	}

	/**
	 * 停止播放资源
	 *
	 * @param resId 资源Id
	 */
	public void stopResource(int resId) {
		if(soundPool == null) {
			SdkLog.debug(TAG, "stopPlayResource but sound pool is null");
			return;
		}

		synchronized (lock) {
			// SparseIntArray.get returns 0 for a missing key, which is taken to mean nothing is
			// loaded for this resource.
			int streamId = streamIds.get(resId);

			if(streamId == 0) {
				return;
			}

			soundPool.unload(streamId);
			// If the sample has not finished loading, playingStreams has no entry, and stop
			// receives 0.
			soundPool.stop(playingStreams.get(resId));
			loop = 0;
			streamIds.delete(resId);
			playingStreams.delete(resId);
		}
	}


	/**
	 * 释放播放器资源，不再使用时请调用此方法
	 */
	public void release() {

		if(soundPool == null) {
			SdkLog.debug(TAG, "release but sound pool is null");
			return;
		}

		synchronized (lock) {
			streamIds.clear();
			playingStreams.clear();
			loop = 0;
			soundPool.release();
			soundPool = null;
		}
	}


	/**
	 *  主要目的为了确保release后再new
	 */
	private void createPool(int stream) {

		if(soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				createLegacyPool(stream);
			} else {
				createPoolApi21(stream);
			}
		} catch (Exception e) {
			// On failure soundPool stays null, so later calls take their not-initialised paths.
			SdkLog.errorWithThrowable(TAG, "", e);
		}
	}


	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void createPoolApi21(int stream) {
		AudioAttributes audioAttrib = new AudioAttributes.Builder()
				.setLegacyStreamType(stream)
				.build();

		soundPool = new SoundPool.Builder()
				.setMaxStreams(resIds.length)
				.setAudioAttributes(audioAttrib)
				.build();
	}

	@SuppressWarnings("deprecation")
	private void createLegacyPool(int stream) {
		soundPool = new SoundPool(resIds.length, stream, 0);
	}

	/**
	 * 判断初始化的资源中是否包含该资源
	 *
	 * @param id 资源Id
	 * @return true:包含
     */
	private boolean containsResource(int id) {
		if(resIds == null || resIds.length == 0) {
			return false;
		}

		for(int i : resIds) {
			if(i == id) {
				return true;
			}
		}

		return false;
	}
}
