/*
 * Drives the MSC native text-to-speech library one synthesis at a time. After login or QTTSInit,
 * each call runs session begin, text put, an audio fetch loop feeding the listener, a traffic
 * readout and session end. speak is synchronized and returns 0, the library error code, or -1024
 * when stop or destory set the abort flag. The session id is shared state: it is non-null only
 * between session begin and end, parameter queries read it, and destory polls it to wait for a
 * running speak. mInitOK records whether login or QTTSInit succeeded.
 */
package com.iflytek.ys.common.speech.msc.synthesize;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.ys.common.speech.msc.IMscParam;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsEngine;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsListener;
import com.iflytek.ys.common.util.LoggingTime;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.UnsupportedEncodingException;

public class MscTtsEngine implements IMscTtsEngine {

    private static final String TAG = "SPEECH_TtsMscEngine";
    private static final long AUDIO_GET_DELAY = 40;
    /**
     * Text is encoded in this charset before it is handed to QTTSTextPut.
     */
    private static final String DEF_CHARACTER_SET = "GB2312";

    /**
     * Out-parameter object that the native calls fill with error code, synth status and query
     * buffers; one instance is reused across all sessions.
     */
    private MSCSessionInfo mQttsQisrOut = new MSCSessionInfo();
    private TtsMscConfig mMscConfig;
    /**
     * Native session handle; null means no session is open.
     */
    private char[] mSessionId;
    /**
     * Set by stop and destory and cleared at the start of each speak; checked between steps and
     * inside the audio loop.
     */
    private boolean mAbortTTS = false;
    private Context mContext;
    private String mAppid = "";
    private int mTimeout = 10000;
    private int mErrorCode;
    private String mServerUrl;
    /**
     * Volatile, so a write on one thread is seen by destory, reInit or speak running on another.
     */
    private volatile boolean mInitOK = false;

    public MscTtsEngine(String appid, Context context, int timeout, TtsMscConfig mscConfig, String url, String dfrom) {
        this.mAppid = appid;
        this.mTimeout = timeout;
        this.mMscConfig = mscConfig;
        this.mContext = context;
        this.mServerUrl = url;

        // dfrom is put into the config before any login parameters are built from it.
        this.mMscConfig.setDownloadFromID(dfrom);
    }

    @Override
    public void init() {
        mInitOK = false;
        // Logs in with parameters built from appid, timeout and server url. mInitOK becomes true
        // only on error 0, and the code is kept in mErrorCode.
        String params = mMscConfig.getInitParam(mAppid, mTimeout, mServerUrl);
        Logging.d(TAG, "init mServerUrl = " + mServerUrl);
        mErrorCode = MSC.login(params.getBytes(), mContext, Logging.isDebugLogging());
        Logging.d(TAG, "MSClogin Err = " + mErrorCode);
        if (mErrorCode == 0) {
            mInitOK = true;
        }
    }

    @Override
    public void reInit() {
        // When already initialized, the engine is torn down (waiting for any open session), marked
        // uninitialized and logged out before logging in again; otherwise it just logs in.
        if (mInitOK) {
            destory();
            mInitOK = false;
            MSC.logout();
        }
        init();
    }

    @Override
    public void stop() {
        Logging.e(TAG, "stop");
        // Only sets the flag and does not wait; a running speak notices it at its next check and
        // returns -1024.
        mAbortTTS = true;
    }

    @Override
    public void destory() {
        LoggingTime.d(TAG, "destroy into");
        mAbortTTS = true;
        // Waits in 50 ms steps for speak to close its session and gives up after 101 sleeps, about
        // five seconds.
        int count = 0;
        while (mSessionId != null) {
            count++;
            SystemClock.sleep(50);
            if(count > 100)break;
            LoggingTime.d(TAG, "destroy wait ok.");
        }

        // QTTSFini runs only if login or QTTSInit had succeeded. mInitOK is cleared first, so a
        // later speak runs QTTSInit again.
        if(mInitOK){
            mInitOK = false;
            qttsFini();
        }
    }
    
    private boolean logout(){
        boolean bRet = true;
        if(mInitOK){
            int ret = MSC.logout();
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "logout result : " + ret);
            }
            mInitOK = false;
            if(ret!=0){
                bRet = false;
            }
        }

        return bRet;
    }

    @Override
    public synchronized int speak(String str, IMscTtsListener listener, int synMode) {
        int errorcode = 0;
        // The flag is reset here, so a stop issued before this call has no effect on it.
        mAbortTTS = false;

        // QTTSSessionBegin
        boolean ok = qttsSessBegin(synMode);
        // Each early exit ends the session (a no-op when begin gave no id) and reports the library
        // error, or -1024 when aborted.
        if (!ok || mAbortTTS) {
            errorcode = mQttsQisrOut.getQttsErrCode();
            if (mAbortTTS) {
                errorcode = -1024;
            }
            qttsSessEnd();

            return errorcode;
        }

        // QTTSTextPut
        ok = qttsTextPut(str);
        if (!ok || mAbortTTS) {
            errorcode = mQttsQisrOut.getQttsErrCode();
            if (mAbortTTS) {
                errorcode = -1024;
            }
            qttsSessEnd();

            return errorcode;
        }

        // QTTSAudioGet
        ok = qttsAudioGet(listener);
        // Unlike the earlier steps, an audio failure still falls through to the traffic readout
        // and session end below.
        if (!ok) {
            errorcode = mQttsQisrOut.getQttsErrCode();
            if (mAbortTTS) {
                errorcode = -1024;
            }
        }

        // QTTSSesionEnd
        // get up, down flow before the session end
        int down = getDownTrafficFlow();
        int up = getUpTrafficFlow();
        if (null != listener) {
            listener.onLastTrafficFlow(up, down);
        }
        qttsSessEnd();

        return errorcode;
    }

    @Override
    public synchronized int getAudioCed() {
        // Keys here carry a trailing NUL character, like every key this class passes to
        // QTTSGetParam.
        return getAudioCedImpl("ced\0");
    }

    private void qttsInit() {
        // Second initialization path through QTTSInit, used by qttsSessBegin when mInitOK is
        // false; mInitOK follows its own result.
        if (mMscConfig == null) {
            Logging.e(TAG, "QTTSInit config null");
            return;
        }

        String params;
        int ret;
        params = mMscConfig.getInitParam(mAppid, mTimeout, mServerUrl);
        Logging.d(TAG, "QTTSInit params = " + params);

        ret = MSC.QTTSInit(params.getBytes());
        if (ret == 0) {
            Logging.d(TAG, "QTTSInit end ");
            mInitOK = true;
        } else {
            Logging.e(TAG, "QTTSInit error=" + ret);
            mInitOK = false;
        }
    }

    private boolean qttsSessBegin(int synMode) {
        if (!mInitOK) {
            qttsInit();
        }

        if (!mInitOK) {
            return false;
        }

        // Session parameters take the fixed arguments 16000 and 4000, plus the mode suffix; for
        // example, mode 1 appends ,ssm=1.
        String params = mMscConfig.getSessionParam(mAppid, 16000, mTimeout, 4000) + "," + getModeParams(synMode);
        Logging.d(TAG, "QTTSSessionBegin params=" + params);
        mSessionId = com.iflytek.msc.MSC.QTTSSessionBegin(params.getBytes(), mQttsQisrOut);

        // A null id or a non-zero library error counts as failure; any id returned is left for
        // qttsSessEnd to close.
        if (mSessionId == null || mQttsQisrOut.getQttsErrCode() != 0) {
            Logging.e(TAG, "QTTSSessionBegin Error = " + mQttsQisrOut.getQttsErrCode());
            return false;
        }

        Logging.d(TAG, "QTTSSessionBegin end");
        return true;
    }

    private boolean qttsTextPut(String text) {
        int ret = 0;
        if (text == null || text.length() == 0) {
            return false;
        }

        try {
            byte[] utfText = text.getBytes(DEF_CHARACTER_SET);
            ret = com.iflytek.msc.MSC.QTTSTextPut(mSessionId, utfText);
            Logging.d(TAG, "QTTSTextPut Error Code = " + ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A non-zero result is copied into the out object, so speak reads it through
        // getQttsErrCode like the other steps.
        if (ret != 0) {
            mQttsQisrOut.setErrorCode(ret);
        }
        return ret == 0 ? true : false;
    }

    private boolean qttsAudioGet(IMscTtsListener listener) {
        boolean repeat = true;
        byte[] audio = null;

        int count = 0;
        // Status is reset to 0 so the loop makes at least one fetch; the library sets it to 2 with
        // the last chunk.
        mQttsQisrOut.setQttsSynthStatus(0);
        // synth status 2 marks the end of the audio data
        while (mQttsQisrOut.getQttsSynthStatus() != 2 && !mAbortTTS
                && mQttsQisrOut.getQttsErrCode() == 0) {
            audio = com.iflytek.msc.MSC.QTTSAudioGet(mSessionId, mQttsQisrOut);
            // A null chunk makes the loop poll again straight away.
            if (audio == null) {
                // no data
                continue;
            }
            Logging.d(TAG, "QTTSAudioGet buffer = " + audio.length + " mSessionId=" + getAudioSid()
                    + " qttsSynthStatus=" + mQttsQisrOut.getQttsSynthStatus() + "  qttserrorcode:"
                    + mQttsQisrOut.getQttsErrCode());
            // With no listener, chunks are fetched and dropped until status 2; an abort also ends
            // the loop at its next check.
            if (listener == null || mAbortTTS) {
                // no listener or aborted, continue.
                continue;
            }

            try {
                // The second argument is true only for the first chunk delivered. A false return
                // or an exception from the listener stops fetching early.
                repeat = listener.onAudioGet(audio, count == 0);
                count++;
            } catch (Exception e) {
                Logging.d(TAG, "AudioGet onAudioGet", e);
                repeat = false;
            }

            if (!repeat) {
                Logging.d(TAG, "AudioGet onAudioGet false");
                break;
            }
        }

        // Success needs status 2, no abort and error 0, so a listener that stops before the last
        // chunk also makes this return false.
        if (mQttsQisrOut.getQttsSynthStatus() != 2 || mAbortTTS
                || mQttsQisrOut.getQttsErrCode() != 0) {
            Logging.d(TAG, "AudioGet Error=" + mQttsQisrOut.getQttsErrCode() + " mSessionId=" + getAudioSid());
            return false;
        }

        return true;
    }

    private boolean qttsSessEnd() {
        int ret = 0;
        // With no open session there is nothing to end, so every speak path can call this
        // unconditionally.
        if (mSessionId == null) {
            return true;
        }

        Logging.d(TAG, "QTTSSessionEnd into");
        ret = MSC.QTTSSessionEnd(mSessionId, null);
        if (ret != 0) {
            Logging.d(TAG, "QTTSSessionEnd Error Code = " + ret);
        } else {
            Logging.d(TAG, "QTTSSessionEnd end");
        }
        // Cleared even when ending fails, which is what lets destory's wait loop finish.
        mSessionId = null;

        return ret == 0 ? true : false;
    }

    private boolean qttsFini() {
        Logging.d(TAG, "QTTSFini begin");
        int ret = MSC.QTTSFini();
        if (ret != 0) {
            Logging.d(TAG, "QTTSFini Error Code = " + ret);
        } else {
            Logging.d(TAG, "QTTSFini end");
        }

        return ret == 0 ? true : false;
    }

    private char[] getByteByString(String str) {
        if (str == null || str.length() == 0) {
            Logging.d(TAG, "getByteByString null or size is 0.");
            return null;
        }
        char[] bChars = null;
        try {
            byte[] utfText = str.getBytes(DEF_CHARACTER_SET);
            bChars = new char[utfText.length];

            for (int i = 0; i < utfText.length; i++) {
                bChars[i] = (char) utfText[i];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bChars;
    }

    /**
     * flow
     */
    public int getUpTrafficFlow() {
        return getTrafficFlow("upflow\0");
    }

    public int getDownTrafficFlow() {
        return getTrafficFlow("downflow\0");
    }

    /**
     * Returns 0 when the query fails or its text does not parse, because getAudioParamAsInt
     * catches the exception.
     */
    private int getTrafficFlow(String key) {
        int flow = getAudioParamAsInt(key);
        Logging.i(TAG, key + " getTrafficFlow ===" + flow);
        return flow;
    }

    /**
     * ced
     */
    private int getAudioCedImpl(String key) {
        int ced = getAudioParamAsInt(key);
        Logging.i(TAG, " getAudioCed = " + ced);
        return ced;
    }

    /**
     * sid
     */
    @Override
    public String getAudioSid() {
        return getAudioParamImpl("sid\0");
    }

    /**
     * param value for key
     */
    private String getAudioParamImpl(String key) {
        int ret = 0;
        String paramValue = null;

        // The reply is read from a fresh 256-byte buffer attached to the out object; a non-zero
        // return gives null.
        byte[] sidParam = new byte[256];
        mQttsQisrOut.buffer = sidParam;
        ret = MSC.QTTSGetParam(mSessionId, key.getBytes(), mQttsQisrOut);
        paramValue = new String(mQttsQisrOut.buffer);

        if (ret != 0) {
            return null;
        }

        return paramValue;
    }

    /**
     * An empty key, a null reply or unparsable text all yield 0 and are logged, never thrown.
     */
    private int getAudioParamAsInt(String key) {
        int paramValue = 0;
        try {
            if (StringUtils.isEmpty(key)) {
                Logging.d(TAG, "tag is empty");
            } else {
                paramValue = Integer.parseInt(getAudioParamImpl(key));
            }
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return paramValue;
    }

    private String getModeParams(int mode) {
        // TTS_MODE_SYN selects ssm=0; any other value, not only TTS_MODE_ASYN, selects ssm=1.
        if (mode == IMscParam.TTS_MODE_SYN) {
            return "ssm=0";
        } else {
            return "ssm=1";
        }
    }

}
