package com.iflytek.ys.common.tts.engine;

import android.content.Context;

import com.iflytek.ys.common.speech.msc.synthesize.TtsMscConfig;

/**
 * The MSC session config of the process: made once for the server url, and given the params of
 * each speak call before it is sent.
 */
public final class TtsConfig {

	private TtsConfig() {
	}

	public static TtsMscConfig obtain(Context context, String serverUrl) {
		return TtsMscConfig.createInstance(context, serverUrl);
	}

	public static TtsMscConfig getSceneParams() {
		return TtsMscConfig.getInstance();
	}

	public static void setParams(MscParams params) {
		TtsMscConfig.setTTSParam(params);
	}
}
