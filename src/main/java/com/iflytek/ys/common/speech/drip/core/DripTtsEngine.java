/*
 * Adapts the static DripTts engine to the IDripTtsEngine interface. The constructor stores the
 * configuration and registers one TtsCallback. initEngine must succeed before requestTts, stop or
 * onNetChanged do anything. Two volatile flags gate the callbacks: mInitOK and mAbortTTS. A third
 * field, mSynthesizeId, makes audio from any request other than the latest one be dropped.
 * onNetChanged forwards a network change to DripTts only when the coarse network class changes.
 */
package com.iflytek.ys.common.speech.drip.core;

import android.content.Context;

import com.iflytek.driptts.core.DripTts;
import com.iflytek.driptts.core.InnerCallback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.ApnAccessorType;
import com.iflytek.ys.core.util.system.IflyEnviroment;

public class DripTtsEngine implements IDripTtsEngine {

	private static final String TAG = "DripTtsEngine";
	/**
	 * Set by stop, by a successful unInitEngine and by a failed start. It is cleared only at the
	 * start of requestTts.
	 */
	private volatile boolean mAbortTTS = false;
	private volatile boolean mInitOK = false;
	private TtsCallback mInnerCallback;
	private Context mAppContext;
	private DripTtsListener mDripListener;
	/**
	 * Last network class passed to, or assumed by, DripTts: 0 for unknown, 1 for Wi-Fi, 2 for
	 * anything else.
	 */
	private int mLastCode;
	// Id of the current synthesis; callbacks carrying another id are dropped
	private String mSynthesizeId;

	/**
	 * Receives DripTts output and forwards it to the listener of the latest request.
	 */
	private class TtsCallback implements InnerCallback {

		@Override
		public void onAudioDataCallback(String sessionId, byte[] buffer,
				int audio_size, int start, int end, boolean is_last,
				String errorCode, String id) {

			// Audio is dropped while the engine is not initialized or after an abort, so a stopped
			// request delivers no further buffers.
			if (!isInitOK()) {
				Logging.d(TAG, "tts init not ok");
				return;
			}
			if (isAbortTTS()) {
				Logging.d(TAG, "tts abort flag is true");
				return;
			}

			// Audio from an earlier request whose id differs from the current one is discarded.
			if (!StringUtils.isEqual(mSynthesizeId, id)) {
				Logging.d(TAG, "onAudioDataCallback()| id not match, return. current= "
						+ mSynthesizeId + " coming= " + id);
				return;
			}
			Logging.d(TAG, "onAudioDataCallback sessionId = " + sessionId
					+ " audio buffer length = " + buffer.length + " start = "
					+ start + " end = " + end + " isLast = " + is_last
					+ " errorCode = " + errorCode + " synthesizeId = " + id);
			if (mDripListener != null) {
				mDripListener.onAudioCallback(sessionId, errorCode, buffer,
						start, end, is_last);
			}
		}

		/**
		 * Log callbacks bypass the init, abort and id checks and always reach the current
		 * listener.
		 */
		@Override
		public void onLogDataCallback(String sessionId, String log,
				int log_size) {

			Logging.d(TAG, "onLogDataCallback sessionId = " + sessionId
					+ " log = " + log);
			if (mDripListener != null) {
				DripTtsLogInfo logInfo = new DripTtsLogInfo(log);
				mDripListener.onLogCallback(logInfo);
			}
		}
	}

	public DripTtsEngine(Context context, String appId, String serverUrl,
			String uid, String downloadFrom) {
		mAppContext = context;
		DripTtsConfig.init(appId, serverUrl, uid, downloadFrom);
		mInnerCallback = new TtsCallback();
		DripTts.setCallback(mInnerCallback);
		// Seeds the baseline network class, so the first onNetChanged with an unchanged class is
		// not forwarded.
		mLastCode = toCode(IflyEnviroment.getApnType());
		Logging.d(TAG, "tts appid = " + DripTtsConfig.getAppId()
				+ " tts serverUrl = " + DripTtsConfig.getServerUrl()
				+ " uid = " + uid);

	}

	@Override
	public String initEngine() {
		if (mAppContext == null) {
			return "";
		}
		// Cleared before the call, so a failed re-initialization leaves the engine unusable rather
		// than in its previous state.
		setInitOK(false);
		String ret = DripTts.initEngine(mAppContext);
		Logging.d(TAG, "initEngine ret = " + ret);
		// Only the exact string "00000000" counts as success.
		if (!StringUtils.isEmpty(ret) && ret.equals(DripTtsErrorCode.SUCCESS)) {
			setInitOK(true);
		}
		return ret;
	}

	@Override
	public String unInitEngine() {

		if (mAppContext == null) {
			return "";
		}
		// Returns "" without calling DripTts when the engine was never initialized successfully.
		if (isInitOK()) {
			String ret = DripTts.unInitEngine(mAppContext);
			Logging.d(TAG, "uninit engine ret = " + ret);

			if (!StringUtils.isEmpty(ret)
					&& ret.equals(DripTtsErrorCode.SUCCESS)) {
				setInitOK(false);
				// stop delivering any pending audio callbacks
				setAbortTTS(true);
			}
			return ret;
		}
		return "";
	}

	@Override
	public String requestTts(String text, DripTtsParams params,
			DripTtsListener listener) {
		if (StringUtils.isEmpty(text)) {
			Logging.d(TAG, "requestTts text is empty");
			return "";
		}
		if (!isInitOK()) {
			Logging.d(TAG, "requestTts but init not ok");
			return "";
		}

		// The abort flag is cleared first, and the id and listener are set before startSynthesize,
		// so callbacks that arrive during the call already match.
		setAbortTTS(false);
		if (params == null) {
			params = DripTtsConfig.getDefaultParams();
		}
		Logging.d(TAG, "requestTts()| params= " + params);
		// The id comes from the params. A request without an explicit id uses whatever getTTSId
		// returns for it, and that value becomes this request's id.
		mSynthesizeId = String.valueOf(params.getTTSId());
		mDripListener = listener;
		String ret = DripTts.startSynthesize(mAppContext, text, params,
				mSynthesizeId);
		Logging.d(TAG, "start synthesize ret = " + ret);
		// A failed start sets abort again, so stray callbacks for this id are ignored.
		if (StringUtils.isEmpty(ret) || !ret.equals(DripTtsErrorCode.SUCCESS)) {
			setAbortTTS(true);
		}
		return ret;
	}

	@Override
	public String stop(String idString) {
		if (!isInitOK()) {
			Logging.d(TAG, "requestTts but init not ok");
			return "";
		}

		// Aborting before DripTts.stop makes callbacks arriving during the stop be dropped as
		// well.
		if (!isAbortTTS()) {
			setAbortTTS(true);
		}
		String id;
		// A null id is passed to DripTts as "".
		if (StringUtils.isEmpty(idString)) {
			id = "";
		} else {
			id = idString;
		}
		String ret = DripTts.stop(id);
		Logging.d(TAG, "stop synthesize ret = " + ret);
		return ret;
	}

	@Override
	public String onNetChanged(ApnAccessorType type) {
		if (!isInitOK()) {
			Logging.d(TAG, "onNetChanged()| but init not ok");
			return "";
		}
		int curCode = toCode(type);
		// Switching between two networks of the same class reports success without calling
		// DripTts. For example, changing from one mobile APN to another maps both to class 2.
		if (mLastCode == curCode) {
			Logging.d(TAG, "onNetChanged()| net same, not notify");
			return DripTtsErrorCode.SUCCESS;
		} else {
			mLastCode = curCode;
			Logging.d(TAG, "onNetChanged()| notify network change, code= " + curCode);
			String ret = DripTts.onNetChanged(curCode);
			Logging.d(TAG, "onNetChanged() param= " + curCode + " ret = " + ret);
			return ret;
		}

	}

	/**
	 * Collapses ApnAccessorType into three classes. A null type is treated like UNKNOWN.
	 */
	private int toCode(ApnAccessorType type) {
		if (type == null || ApnAccessorType.UNKNOWN == type) {
			return 0;
		} else if (ApnAccessorType.WIFI == type) {
			return 1;
		} else {
			return 2;
		}
	}

	private boolean isAbortTTS() {
		return mAbortTTS;
	}

	private void setAbortTTS(boolean abortTTS) {
		mAbortTTS = abortTTS;
	}

	private boolean isInitOK() {
		return mInitOK;
	}

	private void setInitOK(boolean initOK) {
		mInitOK = initOK;
	}
}
