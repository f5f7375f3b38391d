/*
 * Bridges Java to the native driptts speech-synthesis library. Each public entry point first loads
 * the library on demand and returns an empty string if loading failed; otherwise it hands the work
 * to a native method. initEngine passes the server URL, client info and the app files directory to
 * native init, and startSynthesize sends a params string, the text and its byte length. Native
 * code reports back through the static onJniOutputCB and onJniLogCB methods. Both forward to the
 * single InnerCallback held in shared static state, so setCallback must run before synthesis for
 * audio to be delivered.
 */
package com.iflytek.driptts.core;

import android.content.Context;

import com.iflytek.ys.common.tts.drip.DripTtsConfig;
import com.iflytek.ys.common.tts.drip.TtsParams;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.SoLibraryLoader;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.UnsupportedEncodingException;

public class DripTts {
    private static final String TAG = "DripTts";
    /**
     * Shared by all entry points: once true, loading is skipped. While it is false, every public
     * call returns an empty string.
     */
    private static boolean mLoaded = false;
    private final static String CHARACTER_UTF8 = "UTF-8";
    /**
     * The only receiver of native callbacks. While it is null, audio and log callbacks are logged
     * and then dropped.
     */
    private static InnerCallback mCallback;
    /**
     * Native status value that marks the last chunk of a session's audio. Any other status is
     * passed on as not finished.
     */
    private static final int AUDIO_END_FLAG = 1;
    private static void loadLibrary(Context context) {

        // If the load throws, the same load is tried once more. If that also throws, mLoaded stays
        // false and the error is only logged, so the next public call tries again.
        if (!mLoaded) {
                try {
                    mLoaded = SoLibraryLoader.loadLibrary(context, "driptts", -1, "");
                } catch (Throwable e) {
                    try {
                        mLoaded = SoLibraryLoader.loadLibrary(context, "driptts", -1, "");
                    } catch (Throwable t) {
                        SdkLog.debug(TAG, "load driptts library failed: " + t);
                    }
                }
            }
    }

    /**
     * 初始化
     */
    public static final String initEngine(Context context) {
        loadLibrary(context);
        if(!mLoaded){
            return "";
        }
        String appInfo = DripTtsConfig.buildClientInfo();
        // PlatformComm is initialized before the client-info check, so it still runs when this
        // method then returns empty.
        PlatformComm.init(context);
        if(StringUtils2.isEmpty(appInfo)){
            SdkLog.debug(TAG,"init engine appinfo is empty");
            return "";
        }
        SdkLog.debug(TAG,"initEngine()| url = " + DripTtsConfig.getServerUrl() + " appInfo= " + appInfo);
        // The app's internal files directory is given to the engine as its cache folder, and the
        // native result string is returned unchanged.
        return init(DripTtsConfig.getServerUrl(), appInfo, context.getFilesDir().getAbsolutePath());
    }

    /**
     * 开始合成
     * @param textStr text
     * @param params 合成参数
     * @param postFix 文件名后缀
     */
    public static final String startSynthesize(Context context, String textStr, TtsParams params, String postFix) {
        loadLibrary(context);
        if(!mLoaded){
            return "";
        }
        String requestParams = DripTtsConfig.paramsToString(params);
        if(StringUtils2.isEmpty(requestParams)){
            SdkLog.debug(TAG,"start synthesize params is empty");
            return "";
        }
        String requestTextContent = changeText(textStr);
        // This is the byte count in the platform default charset, taken before the emptiness
        // check. On Android, where the default is UTF-8, "ab" gives 2 and each Chinese character
        // adds 3.
        int textLength = requestTextContent == null ? 0 : requestTextContent.getBytes().length;
        if(StringUtils2.isEmpty(requestTextContent)){
            SdkLog.debug(TAG,"start synthesize text is empty");
            return "";
        }

        SdkLog.debug(TAG,"param= " + requestParams + " ,text = " + requestTextContent + ", text length = " + textLength);
        SdkLog.debug(TAG,"startSynthesize()| dripLog begin synthesize time " + System.currentTimeMillis());
        // postFix becomes the suffix of the audio file name on the native side. The returned
        // string is whatever the native request reports.
        return request(requestTextContent, textLength, requestParams, postFix);
    }

    /**
     * * 销毁
     */
    public static final String unInitEngine(Context context) {
        loadLibrary(context);
        if(!mLoaded){
            return "";
        }
        return uninit();
    }

    /**
     * 回调接口，与标准c通信，每次合成音频结束回调
     */
    public static final void setCallback(InnerCallback callback) {
        // A null argument is ignored, so this cannot clear an existing callback. A non-null
        // argument replaces the previous one.
        if (callback != null) {
            mCallback = callback;
        }
    }

    /**
     * 标准C回调合成音频接口
     * @param sessionID 会话ID
     * @param audioData 音频数据
     * @param dataSize 音频数据长度
     * @param status 状态
     * @param errorCode 错误码
     * @param errMess 错误信息
     * @param errorDesc 描述
     */
    public static void onJniOutputCB(String sessionID, byte[] audioData, int dataSize,
                                     int status, int errorCode, int errMess, String errorDesc, String errMessage) {
        SdkLog.debug(TAG,"onJniOutputCB");
        if (mCallback != null) {
            // Only status 1 marks the session as finished. Every other status is delivered with
            // isFinish false.
            boolean isFinish = AUDIO_END_FLAG == status;
            mCallback.onAudioDataCallback(sessionID, audioData, dataSize, errorCode, errMess,isFinish,errorDesc,errMessage);
        }
    }

    /**
     * c写日志回调接口
     */
    public static void onJniLogCB(String logTag, String msg_info, int lenth) {
        // Native log lines go to the same callback object as the audio, and the length argument is
        // passed through as given.
        SdkLog.debug(TAG,"onJniLogCB");
        if (mCallback != null) {
            mCallback.onLogDataCallback(logTag, msg_info, lenth);
        }
    }


    //----------------------------------------c相关操作------------------------------------------------//

    /**
     * 初始化c端
     * @param url url
     * @param app app
     * @param twsCacheDir twsCache文件夹
     * @return 初始化结果
     */
    public static native String init(String url, String app, String twsCacheDir);

    /**
     * 开始合成
     * @param text text
     * @param textLen 文本数据
     * @param param 请求参数
     * @param audioSuffixName 文件名后缀
     * @return 请求结果
     */
    public static native String request(String text, int textLen, String param, String audioSuffixName);

    /**
     * 取消合成
     * @param sesionID 会话ID
     */
    public static native String stop(String sesionID);

    /**
     * 销毁
     */
    public static native String uninit();

    /**
     * 通知native网络改变
     * @param netState 网络连接状态
     */
    public static native String onNetChanged(int netState);

    //-----------------------------------------c相关操作------------------------------------------------//


    private static final String changeText(String text) {
        // Returns null for empty input, which startSynthesize then rejects. Otherwise the text is
        // encoded to UTF-8 and decoded back; if that throws, the error is logged and the result is
        // also null.
        if (StringUtils2.isEmpty(text)) {
            return null;
        }
        String textStr = null;
        try {
            byte[] textByteArray = text.getBytes(CHARACTER_UTF8);
            textStr = new String(textByteArray, CHARACTER_UTF8);
        } catch (UnsupportedEncodingException e) {
            SdkLog.error(TAG,"", e);
        }
        return textStr;
    }

}
