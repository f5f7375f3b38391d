/*
 * Holds the static app configuration and builds DripTtsParams objects for synthesis. init records
 * the app id, server URL, uid and download source, and DripTtsEngine calls it from its
 * constructor. parseBundle starts from getDefaultParams and overrides each value from an Android
 * Bundle only when that value passes its check. getAppInfo merges the stored identity with values
 * read from IflyEnviroment into the ";"-joined string built by DripAppInfo.
 */
package com.iflytek.ys.common.speech.drip.core;

import android.os.Bundle;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

public class DripTtsConfig {

	private static String sAppId;
	private static String sAppUrl;
	private static String sDownloadFrom;

	// The user id
	private static String sUid;
	private static String sAppInfo;

	private static final String TAG = "DripTtsConfig";

	/**
	 * Only non-empty arguments overwrite a stored value. Passing null or "" keeps whatever an
	 * earlier call set.
	 */
	public static final void init(String appId, String serverUrl, String uid,
			String downloadFrom) {
		if (!StringUtils.isEmpty(appId)) {
			sAppId = appId;
		}

		if (!StringUtils.isEmpty(serverUrl)) {
			sAppUrl = serverUrl;
		}

		if (!StringUtils.isEmpty(uid)) {
			sUid = uid;
		}

		if (!StringUtils.isEmpty(downloadFrom)) {
			sDownloadFrom = downloadFrom;
		}
	}

	/**
	 * Returns a new object on every call, so callers may modify it freely.
	 */
	public static final DripTtsParams getDefaultParams() {
		DripTtsParams params = new DripTtsParams();
		params.setTtsEngineType("online");
		params.setTtsEngine("xtts");
		params.setSpeed(55);
		params.setPitch(50);
		params.setRole("xiaoyuan");
		params.setStream(3);
		params.setRate(16000);
		params.setVolume(100);
		return params;
	}

	public static DripTtsParams parseBundle(Bundle extras) {
		DripTtsParams params = getDefaultParams();
		if (extras != null) {
			String type = extras
					.getString("enginetype");
			// Any engine type other than "online" or "offline" is ignored and "online" stays.
			if (!StringUtils.isEmpty(type)) {
				if ("online".equals(type)
						|| "offline".equals(type))
					params.setTtsEngineType(type);
			}
			String engine = extras.getString("engine");
			if (!StringUtils.isEmpty(engine)) {
				params.setTtsEngine(engine);
			}
			// A missing role falls back to "xiaoyuan" and is then passed through the role map.
			// With the default map, "Steve" becomes "pe_Steve".
			String role = extras.getString("role",
					"xiaoyuan");
			if (!StringUtils.isEmpty(role)) {
				params.setRole(wrap(role));
			}
			// This branch always sets the engine: "aisound" when requested, otherwise "xtts". Any
			// value taken from the "engine" key above is therefore replaced.
			String engine_type = extras
					.getString("cloud_tts_engine_type");
			if ("aisound".equals(engine_type)) {
				params.setTtsEngine(engine_type);
			} else
				params.setTtsEngine("xtts");
			int rate = extras.getInt("rate",
					16000);
			if (rate > 0) {
				params.setRate(rate);
			}
			int stream = extras.getInt("stream",
					3);
			if (stream > 0) {
				params.setStream(stream);
			}
			int volume = extras.getInt("volume",
					100);
			// Volume, pitch and speed each accept only 0–100. An out-of-range value such as 120
			// leaves the default (100, 50 or 55) in place.
			if (volume >= 0 && volume <= 100) {
				params.setVolume(volume);
			}
			int pitch = extras.getInt("pitch",
					50);
			if (pitch >= 0 && pitch <= 100) {
				params.setPitch(pitch);
			}

			int speed = extras.getInt("speed",
					55);
			if (speed >= 0 && speed <= 100) {
				params.setSpeed(speed);
			}
			String res = extras.getString("ttsres");
			if (!StringUtils.isEmpty(res)) {
				params.setTtsRes(res);
			}
			// Bundle.getLong returns 0 when the key is absent, so an id is set only when it is
			// explicitly positive.
			long id = extras.getLong("tts_id");

			if (id > 0) {
				params.setTTSId(id);
			}

		}

		return params;
	}

	private static String wrap(String role) {
		String id = DripRoleMapManager.getInstance().getMapRole(role);
		return !StringUtils.isEmpty(id) ? id : role;
	}

	/**
	 * Builds a fresh DripAppInfo on every call, so device values are re-read from IflyEnviroment
	 * each time.
	 */
	public static String getAppInfo() {
		DripAppInfo info = new DripAppInfo();
		info.setAppId(sAppId);
		info.setUid(sUid);
		info.setDownloadFrom(sDownloadFrom);
		info.setAndroidId(IflyEnviroment.getAndroidId());
		info.setCpu(IflyEnviroment.getCpuName());
		info.setUserAgent(IflyEnviroment.getUserAgent());
		info.setDensity(String.valueOf(IflyEnviroment.getScreenDensity()));
		info.setVersion(IflyEnviroment.getVersionName());

		info.setImei(IflyEnviroment.getIMEI());
		info.setImsi(IflyEnviroment.getIMSI());
		info.setMacAddr(IflyEnviroment.getMacAddress());

		return info.parseAppInfo();
	}

	/**
	 * A null params object is replaced by the defaults before serializing.
	 */
	public static final String getTtsParams(DripTtsParams params) {
		if (params == null) {
			params = getDefaultParams();
		}
		return params.parseTtsParams();
	}

	public static final String getAppId() {
		return sAppId;
	}

	public static final String getServerUrl() {
		return sAppUrl;
	}

}
