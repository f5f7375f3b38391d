package com.iflytek.ys.common.tts.engine;

import android.media.AudioManager;
import android.os.Bundle;

import com.iflytek.ys.common.speech.msc.synthesize.TtsParams;

/**
 * The params of one MSC speak call, read from its bundle. The role is the engine type
 * ("purextts" plays local audio), the speaker the voice, the ent the cloud engine.
 */
public class MscParams extends TtsParams {

	public static final String KEY_TTS_ID = "tts_id";
	public static final String KEY_STREAM_TYPE = "stream_type";
	public static final String KEY_TIMEOUT = "timeout";
	public static final String KEY_RECORD = "record";

	private boolean mLoaded;

	public void load(Bundle bundle) {
		setParams(bundle);
		mLoaded = bundle != null;
	}

	public void parse(Bundle bundle) {
		load(bundle);
	}

	/**
	 * True once params have been loaded and not reset since.
	 */
	public boolean isCacheReady() {
		return mLoaded;
	}

	/**
	 * Marks the loaded params as taken up by the player; their values stay for the utterance
	 * that runs on them.
	 */
	public void reset() {
		mLoaded = false;
	}

	/**
	 * Loaded params that name an engine type.
	 */
	public boolean isValid() {
		return !mBundle.isEmpty() && getEngineType().length() > 0;
	}

	public String getRole() {
		return getTTSEngineType();
	}

	public String getEngineType() {
		return getTTSEngineType();
	}

	public String getEnt() {
		return getCloudTTSEngineType();
	}

	public String getEngineName() {
		return getCloudTTSEngineType();
	}

	public String getSpeaker() {
		return getCloudTTSRole();
	}

	public long getSpeakId() {
		return mBundle.getLong(KEY_TTS_ID, -1L);
	}

	public int getStreamType() {
		return mBundle.getInt(KEY_STREAM_TYPE, AudioManager.STREAM_MUSIC);
	}

	/**
	 * Milliseconds to wait for audio before giving up; 0 waits without limit.
	 */
	public int getTimeout() {
		return mBundle.getInt(KEY_TIMEOUT, 0);
	}

	public boolean isRecordEnabled() {
		return mBundle.getBoolean(KEY_RECORD, false);
	}
}
