package com.iflytek.ys.common.speech.msc.synthesize;

import android.os.Bundle;

/**
 * The params of one MSC synthesis, read from the bundle a speak call carries: the engine type
 * ("cloud", "purextts" or "ptts"), the cloud engine, the voice, the speed and volume, and what the
 * engine types need besides (resource path, auth id, server url).
 */
public class TtsParams {

	public static final String KEY_TTS_ENGINE_TYPE = "tts_engine_type";
	public static final String KEY_CLOUD_TTS_ENGINE_TYPE = "cloud_tts_engine_type";
	public static final String KEY_ROLE = "role";
	public static final String KEY_SPEED = "speed";
	public static final String KEY_VOLUME = "volume";
	public static final String KEY_TTS_RES_PATH = "tts_res_path";
	public static final String KEY_AUTH_ID = "auth_id";
	public static final String KEY_SERVER_URL = "server_url";
	public static final String KEY_READ_NUMBER = "rdn";
	public static final String KEY_TTP = "ttp";

	public static final int DEFAULT_SPEED = 50;
	public static final int DEFAULT_VOLUME = 50;

	protected Bundle mBundle = new Bundle();

	/**
	 * Replaces the params with those of the bundle; null clears them.
	 */
	public void setParams(Bundle bundle) {
		mBundle = bundle == null ? new Bundle() : new Bundle(bundle);
	}

	public String getTTSEngineType() {
		return mBundle.getString(KEY_TTS_ENGINE_TYPE, "cloud");
	}

	public String getCloudTTSEngineType() {
		return mBundle.getString(KEY_CLOUD_TTS_ENGINE_TYPE, "");
	}

	public String getCloudTTSRole() {
		return mBundle.getString(KEY_ROLE, "");
	}

	public int getSpeed() {
		return mBundle.getInt(KEY_SPEED, DEFAULT_SPEED);
	}

	public int getVolume() {
		return mBundle.getInt(KEY_VOLUME, DEFAULT_VOLUME);
	}

	public String getTtsResPath() {
		return mBundle.getString(KEY_TTS_RES_PATH, "");
	}

	public String getAuthId() {
		return mBundle.getString(KEY_AUTH_ID, "");
	}

	public String getServerUrl() {
		return mBundle.getString(KEY_SERVER_URL, "");
	}

	public String getCloudTTSMethodOfReadNumber() {
		return mBundle.getString(KEY_READ_NUMBER, "");
	}

	public String getCloudTTSttp() {
		return mBundle.getString(KEY_TTP, "");
	}

	@Override
	public String toString() {
		return "TtsParams" + mBundle;
	}
}
