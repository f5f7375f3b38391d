/*
 * Adds a software gain on top of the system media volume. Once the stream is at its maximum,
 * volume-up steps a gain ratio from 100% to 150% to 300%, and volume-down steps it back before
 * lowering the real level. The ratio is persisted in settings and reloaded at construction and in
 * onResume. adjustData multiplies 16-bit PCM samples by the ratio, and the key handlers return
 * RESULT_ codes so callers can show the current state.
 */
package com.iflytek.ys.common.speech;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 音量提升管理
 */
public class VolumeRaiseManager {

	private static final String TAG = "VolumeRaiseManager";

	/**
	 * Returned by the key handlers: REACHED_MAX when volume-up finds 300% already active,
	 * SYSTEM_MAX when the real maximum is reached with no gain, and the RAISE codes when a gain
	 * step takes effect.
	 */
	public static final int RESULT_REACHED_MAX = -1;
	public static final int RESULT_NORMAL = 0;
	public static final int RESULT_SYSTEM_MAX = 1;
	public static final int RESULT_RAISE_150X = 2;
	public static final int RESULT_RAISE_300X = 3;

	private static VolumeRaiseManager mInstance = null;

	private final AudioManager mAudioManager;

	private static final String SETTINGS_CURRENT_RATIO = "settings_current_ratio";

	private static final int DEFAULT_TYPE = AudioManager.STREAM_MUSIC;

	private int mMaxVolume;

	public static float RATIO_100 = 1;
	public static float RATIO_150 = 1.5f;
	public static float RATIO_300 = 3;

	// 当前音量增益比率。
	private float mRatio = RATIO_100;

	private VolumeRaiseManager(Context context) {
		mAudioManager = (AudioManager) context.getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(DEFAULT_TYPE);
		loadRatio();
	}

	// 读取增益比：未增益且存有音量记录时由该记录换算；系统音量不是最大值时增益比回到 100% 。
	private void loadRatio() {
		// loadProgress deletes the record it reads, so this conversion happens at most once per
		// stored record and only while no gain is active.
		if (RATIO_100 == mRatio && VolumeProgressLoader.isSet()) {
			mRatio = VolumeProgressLoader.loadProgress(mMaxVolume);
			Logging.d(TAG, "loadRatio()| load ratio from progress, ratio= " + mRatio);
		}
		
		ISettings settings = IflySetting.getInstance();
		// A saved ratio takes priority; mRatio serves only as the default when no ratio is saved.
		float ratio = settings.getFloat(SETTINGS_CURRENT_RATIO, mRatio);

		int realVolume = mAudioManager.getStreamVolume(DEFAULT_TYPE);
		Logging.d(TAG, "loadRatio()| storedRatio= " + ratio
				+ " realVolume= " + realVolume);

		if (realVolume == mMaxVolume) {
			mRatio = ratio;
		} else { // 此时说明最后一次操作不是设置的最大值或是增益操作，则增益比回到 100% 。
			mRatio = 1.0f;
		}
		
		// Saving here also persists the reset to 1.0, so a gain lost because the volume was
		// lowered elsewhere stays lost.
		saveRatio();
	}

	public static final VolumeRaiseManager getInstance(Context context) {
		if (mInstance == null) {
			synchronized (VolumeRaiseManager.class) {
				if (mInstance == null) {
					mInstance = new VolumeRaiseManager(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * @see {@link Activity#onResume()}
	 */
	public void onResume() {
		loadRatio();
	}

	/**
	 * 音量减处理.
	 */
	public int handleKeyDown() {
		Logging.d(TAG, "handleKeyDown()| mMaxVolume= " + mMaxVolume
				+ " mRatio= " + mRatio);

		if (mRatio == RATIO_300) {
			mRatio = RATIO_150;
			// ADJUST_SAME leaves the level unchanged but still shows the volume UI and plays the
			// feedback sound through the flags in adjustSystemVolume.
			adjustSystemVolume(AudioManager.ADJUST_SAME);
			saveRatio();
			return RESULT_RAISE_150X;
		} else if (mRatio == RATIO_150) {
			mRatio = RATIO_100;
			adjustSystemVolume(AudioManager.ADJUST_SAME);
			saveRatio();
			return RESULT_SYSTEM_MAX;
		}

		// Only at 100% does volume-down change the real system level.
		adjustSystemVolume(AudioManager.ADJUST_LOWER);

		return RESULT_NORMAL;
	}

	/**
	 * 音量加处理.
	 */
	public int handleKeyUp() {
		Logging.d(TAG, "handleKeyUp()| mMaxVolume= " + mMaxVolume + " mRatio= "
				+ mRatio);

		int realVolume = mAudioManager.getStreamVolume(DEFAULT_TYPE);

		if (mRatio == RATIO_300) {
			adjustSystemVolume(AudioManager.ADJUST_SAME);
			return RESULT_REACHED_MAX;
		} else if (mRatio == RATIO_150) {
			mRatio = RATIO_300;
			adjustSystemVolume(AudioManager.ADJUST_SAME);
			saveRatio();
			return RESULT_RAISE_300X;
		} else if (realVolume == mMaxVolume) {
			mRatio = RATIO_150;
			adjustSystemVolume(AudioManager.ADJUST_SAME);
			saveRatio();
			return RESULT_RAISE_150X;
		}

		adjustSystemVolume(AudioManager.ADJUST_RAISE);
		// The level is read again after raising, so the press that reaches the maximum reports
		// RESULT_SYSTEM_MAX and the next press enters 150%.
		if (mAudioManager.getStreamVolume(DEFAULT_TYPE) == mMaxVolume) {
			return RESULT_SYSTEM_MAX;
		}

		return RESULT_NORMAL;
	}

	private void saveRatio() {
		IflySetting.getInstance().setSetting(SETTINGS_CURRENT_RATIO, mRatio);
	}

	public byte[] adjustData(byte[] data) {
		return adjustDataByRatio(data, mRatio);
	}

	/**
	 * Treats the data as 16-bit little-endian PCM. Each byte pair is combined, scaled, clamped to
	 * the short range and written back in place, so the caller's array is modified and returned; a
	 * trailing odd byte is left as it is. Example: bytes 0x00 and 0x40 form 16384; at ratio 3 that
	 * is 49152, which is clamped to 32767 and stored as 0xFF and 0x7F.
	 */
	private static byte[] adjustDataByRatio(byte[] data, float ratio) {
		if (data == null || ratio == 1.0f) {
			return data;
		}
		
		double value = 0;
		for (int i = 0; i < data.length / 2; i++) {

			value = byteToShort(data[i * 2], data[i * 2 + 1]) * ratio;

			if (value > Short.MAX_VALUE) {
				value = Short.MAX_VALUE;
			} else if (value < Short.MIN_VALUE) {
				value = Short.MIN_VALUE;
			}

			short result = (short) value;

			data[i * 2] = (byte) (result & 0xff);
			data[i * 2 + 1] = (byte) (result >> 8);
		}

		return data;
	}

	private void adjustSystemVolume(int direction) {
		mAudioManager
				.adjustStreamVolume(DEFAULT_TYPE, direction,
						AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	}

	private static short byteToShort(byte b1, byte b2) {
		// The low byte comes first; masking both bytes with 0xff stops sign extension from
		// corrupting the combined value.
		return (short) ((b1 & 0xff) | ((b2 & 0xff) << 8));
	}
}
