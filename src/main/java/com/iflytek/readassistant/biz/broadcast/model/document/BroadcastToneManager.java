/*
 * Lazily created singleton that loads a single notice sound when it is built and plays or stops
 * that sound on request through a sound pool on the music stream. getInstance uses double-checked
 * locking on the volatile field, so concurrent first callers share one instance and the pool is
 * initialised only once.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.common.player.IflySoundPool;

/**
 * 朗读提示音管理类
 */
public class BroadcastToneManager {
	private static volatile BroadcastToneManager sInstance;
	/**
	 * ReadAssistant Application Context
	 */
    private Context mContext = ReadAssistantApp.getAppContext();

	/**
	 * 提示音播放器
	 */
	private IflySoundPool mSoundPool = new IflySoundPool(mContext, new ToneSoundPoolListener(this));

	private BroadcastToneManager() {
		mSoundPool.init(new int[] { R.raw.notice }, AudioManager.STREAM_MUSIC);
	}

	public static BroadcastToneManager getInstance() {
		if (null == sInstance) {
			synchronized (BroadcastToneManager.class) {
				if (null == sInstance) {
					sInstance = new BroadcastToneManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 播放提示音
	 */
	public void playChapterSwitchTone() {
		mSoundPool.playResource(R.raw.notice, 0);
	}

	/**
	 * 停止播放提示音
	 */
	public void stopChapterSwitchTone() {
		mSoundPool.stopPlayResource(R.raw.notice);
	}
}
