/*
 * Drives the static DripTts engine for one synthesis at a time and forwards its audio and log
 * callbacks to a DripTtsListener. The constructor configures DripTtsConfig, registers an inner
 * callback and records the current network. initEngine must succeed before requestTts, stop,
 * unInitEngine or onNetChanged do anything. requestTts stores the listener and a session id
 * derived from the TTS id, and audio is passed on only while the engine is initialized, not
 * aborted, and the incoming request id matches. stop and a successful unInitEngine set the aborted
 * flag, so audio that still arrives afterwards is dropped.
 */
package com.iflytek.ys.common.tts.drip;

import android.content.Context;

import com.iflytek.driptts.core.DripTts;
import com.iflytek.driptts.core.InnerCallback;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class DripTtsEngine implements TtsRequestBuilder {
    /**
     * Volatile because control calls write it and engine callbacks read it; true means audio
     * callbacks are discarded.
     */
    private volatile boolean aborted = false;
    private Context ctx;
    /**
     * Last network code sent or observed, using toNetCode's 0/1/2 scheme; it lets repeated
     * notifications for the same network be skipped.
     */
    private int netType;

    public DripTtsEngine(Context ctx, String appId, String serverurl, String uid, String df) {
        this.ctx = ctx;
        DripTtsConfig.configure(appId, serverurl, uid, df);

        innerCallback = new EngineCallback();
        DripTts.setCallback(innerCallback);

        netType = toNetCode(EnvironmentInfo.getNetworkType());
        SdkLog.debug(TAG, "tts appid = " + DripTtsConfig.getAppId()
                + " tts serverUrl = " + DripTtsConfig.getServerUrl()
                + " uid = " + uid);
    }

    @Override
    public String initEngine() {
        if (null == ctx) {
            return "";
        }

        // The flag is cleared before initializing, so a failed re-init leaves the engine unusable
        // until a later call returns SUCCESS_CODE.
        setInitialized(false);
        String ret = DripTts.initEngine(ctx);
        SdkLog.debug(TAG, "initEngine ret = " + ret);
        if (!StringUtils2.isEmpty(ret) && ret.equals(DripTtsResultCode.SUCCESS_CODE)) {
            setInitialized(true);
        }

        return ret;
    }

    @Override
    public String unInitEngine() {
        if (null == ctx) {
            return "";
        }

        // Without a prior successful init, nothing is called and an empty string is returned.
        if (isInitialized()) {
            String ret = DripTts.unInitEngine(ctx);
            SdkLog.debug(TAG, "uninit engine ret = " + ret);
            if (!StringUtils2.isEmpty(ret) && ret.equals(DripTtsResultCode.SUCCESS_CODE)) {
                setInitialized(false);
                setAborted(true);
            }
            return ret;
        }
        return "";
    }

    @Override
    public String requestTts(String text, TtsParams ttsParams, DripTtsListener ttsListener) {
        if (StringUtils2.isEmpty(text)) {
            SdkLog.debug(TAG, "requestTts text is empty");
            return "";
        }
        if (!isInitialized()) {
            SdkLog.debug(TAG, "requestTts but init not ok");
            return "";
        }

        // Cleared before starting so audio for this request is accepted; it is set again below if
        // the start call does not return SUCCESS_CODE.
        setAborted(false);
        if (ttsParams == null) {
            ttsParams = DripTtsConfig.createDefaultParams();
        }

        SdkLog.debug(TAG, "requestTts()| params= " + ttsParams);

        // The callback compares its requestId with this string, so a TTS id of 42 means only
        // callbacks with requestId "42" reach the listener.
        sessionId = String.valueOf(ttsParams.getTTSId());

        // Set before startSynthesize so callbacks raised during the start call already see the new
        // listener; it replaces any previous listener.
        listener = ttsListener;
        String ret = DripTts.startSynthesize(ctx, text, ttsParams, sessionId);
        SdkLog.debug(TAG, "start synthesize ret = " + ret);
        if (StringUtils2.isEmpty(ret) || !ret.equals(DripTtsResultCode.SUCCESS_CODE)) {
            setAborted(true);
        }

        return ret;
    }

    @Override
    public String stop(String reqId) {
        if (!isInitialized()) {
            SdkLog.debug(TAG, "requestTts but init not ok");
            return "";
        }

        // Raised before calling DripTts.stop so audio delivered while stopping is already filtered
        // out.
        setAborted(true);

        String ret = DripTts.stop(StringUtils2.isEmpty(reqId) ? "" : reqId);
        SdkLog.debug(TAG, "stop synthesize ret = " + ret);
        return ret;
    }

    @Override
    public String onNetChanged(NetworkType netType) {
        if (!isInitialized()) {
            SdkLog.debug(TAG, "onNetChanged()| but init not ok");
            return "";
        }

        int netCode = toNetCode(netType);
        // When the code matches the last one, the engine is not notified and success is reported.
        // For example, WIFI followed by WIFI returns SUCCESS_CODE, while WIFI followed by any
        // other known type sends 2.
        if (this.netType == netCode) {
            SdkLog.debug(TAG, "onNetChanged()| net same, not notify");
            return DripTtsResultCode.SUCCESS_CODE;
        }

        // Stored before the call, so the new code is kept even if DripTts.onNetChanged reports a
        // failure.
        this.netType = netCode;
        SdkLog.debug(TAG, "onNetChanged()| notify network change, code= " + netCode);
        String ret = DripTts.onNetChanged(netCode);
        SdkLog.debug(TAG, "onNetChanged() param= " + netCode + " ret = " + ret);
        return ret;
    }

    // 0: no or unknown network, 1: wifi, 2: any other network
    private int toNetCode(NetworkType netType) {
        int code = 0;
        if (netType == null || (NetworkType.UNKNOWN == netType)) {
            return code;
        }

        if (NetworkType.WIFI == netType) {
            code = 1;
        } else {
            code = 2;
        }
        return code;
    }

    private boolean isAborted() {
        return aborted;
    }

    private void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    private boolean isInitialized() {
        return initialized;
    }

    private void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    private class EngineCallback implements InnerCallback {
        @Override
        public void onAudioDataCallback(String sessionId, byte[] audioData, int size, int start, int end, boolean isLast, String errCode, String requestId) {
            if (!isInitialized()) {
                SdkLog.debug(TAG, "tts init not ok");
                return;
            }

            if (isAborted()) {
                SdkLog.debug(TAG, "tts abort flag is true");
                return;
            }

            // Compares requestId, not the sessionId argument, against the id set in
            // requestTts.
            if (!StringUtils2.isEqual(DripTtsEngine.this.sessionId, requestId)) {
                SdkLog.debug(TAG, "onAudioDataCallback()| id not match, return. current= " + DripTtsEngine.this.sessionId + " coming= " + requestId);
                return;
            }

            SdkLog.debug(TAG, "onAudioDataCallback sessionId = " + sessionId
                    + " audio buffer length = " + audioData.length
                    + " start = " + start
                    + " end = " + end
                    + " isLast = " + isLast
                    + " errorCode = " + errCode
                    + " synthesizeId = " + requestId);

            if (listener != null) {
                listener.onAudioData(sessionId, errCode, audioData, start, end, isLast);
            }
        }

        /**
         * Unlike audio, log data passes no init, abort or id check, so logs for stopped or earlier
         * requests still reach the current listener.
         */
        @Override
        public void onLogDataCallback(String sessionId, String logInfo, int status) {
            SdkLog.debug(TAG, "onLogDataCallback sessionId = " + sessionId
                    + " log = " + logInfo
            );

            if (listener != null) {
                DripTtsLogInfo ttsLogInfo = new DripTtsLogInfo(logInfo);
                listener.onLogData(ttsLogInfo);
            }
        }

    }

    private volatile boolean initialized = false;
    /**
     * Decimal form of the current request's TTS id; requestTts writes it and onAudioDataCallback
     * compares against it.
     */
    private String sessionId;
    private DripTtsListener listener;
    private EngineCallback innerCallback;

    private static final String TAG = "DripTtsEngine";
}
