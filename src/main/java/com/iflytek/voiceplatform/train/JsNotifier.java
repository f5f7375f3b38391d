/*
 * Sends results from the app to the training page by calling a named JavaScript function with one
 * JSON string argument. Every notify method builds its JSON with JsonParamBuilder and passes it to
 * runJavascript. runJavascript quotes the JSON into a javascript: URL and posts the load to the
 * main thread, since WebView must be driven from the UI thread while callers may run on other
 * threads. File paths, URLs and the token are hex-encoded with str2HexStr, matching the hexStr2Str
 * decoding that JsAbility applies to incoming paths. Record, play and upload error descriptions
 * are cleaned by desc2Js first.
 */
package com.iflytek.voiceplatform.train;

import android.webkit.WebView;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.base.request.JsonParamBuilder;
import com.iflytek.voiceplatform.base.util.EncodeUtils;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

//App主动将结果通知到H5页面
class JsNotifier {
    /**
     * Read by LoadUrlTask. If the WebView is null, each notification does nothing when it is
     * loaded.
     */
    final WebView webView;

    private static final String TAG = "JSNotifier";
    public static final String SEPARATOR = ", ";

    public static final String ENCODING_UTF8 = "UTF8";

    JsNotifier(WebView webView) {
        this.webView = webView;
    }

    /**
     * A null userId or token becomes an empty string and a null trainMode becomes PERSON_VOICE, so
     * every field is filled. The package signature hash is computed with md5 on each call.
     */
    void notifyInitParam(String id, String userId, String token, VoiceType trainMode) {
        SdkLog.debug(TAG, "notifyInitParam()| id= " + id + " userId= " + userId
                + " trainMode= " + trainMode);
        runJavascript("notifyInitParam", JsonParamBuilder.create()
                .setStringArray("id", new String[]{id})
                .setStringArray("appId", new String[]{AppContext.getAppId()})
                .setStringArray("appKey", new String[]{AppContext.getAppSecret()})
                .setStringArray("userId", new String[]{userId == null ? "" : userId})
                .setStringArray("token", new String[]{EncodeUtils.str2HexStr(token == null ? "" : token)})
                .setStringArray("trainMode", new String[]{(trainMode == null ? VoiceType.PERSON_VOICE : trainMode).getValue()})
                .setStringArray("pkgName", new String[]{AppContext.getContext().getPackageName()})
                .setStringArray("pkgSign", new String[]{EnvironmentInfo.getAppSignatureHash(
                        AppContext.getContext(), "md5")})
                .getParams());
    }

    void notifyRecordBegin(String id) {
        SdkLog.debug(TAG, "notifyRecordBegin()| id= " + id);
        runJavascript("notifyRecordBegin",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id}).getParams());
    }

    void notifyRecordError(String id, String errorCode, String errorDesc) {
        // Cleaned before logging and sending, so the description has no double quotes or line
        // breaks.
        errorDesc = desc2Js(errorDesc);
        SdkLog.debug(TAG, "notifyRecordError()| id= " + id + " errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        runJavascript("notifyRecordError",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("errorCode", new String[]{errorCode})
                        .setStringArray("errorDesc", new String[]{errorDesc}).getParams());
    }

    /**
     * The file path is hex-encoded before sending, just like URLs and the token.
     */
    void notifyRecordEnd(String id, String filePath) {
        SdkLog.debug(TAG, "notifyRecordEnd()| id= " + id + " filePath= " + filePath);
        runJavascript("notifyRecordEnd",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("filePath", new String[]{EncodeUtils.str2HexStr(filePath)}).getParams());
    }

    void notifyPlayBegin(String id) {
        SdkLog.debug(TAG, "notifyPlayBegin()| id= " + id);
        runJavascript("notifyPlayBegin",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id}).getParams());
    }

    void notifyPlayError(String id, String errorCode, String errorDesc) {
        errorDesc = desc2Js(errorDesc);
        SdkLog.debug(TAG, "notifyPlayError()| id= " + id + " errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        runJavascript("notifyPlayError",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("errorCode", new String[]{errorCode})
                        .setStringArray("errorDesc", new String[]{errorDesc}).getParams());
    }

    void notifyPlayEnd(String id) {
        SdkLog.debug(TAG, "notifyPlayEnd()| id= " + id);
        runJavascript("notifyPlayEnd",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id}).getParams());
    }

    void notifyPlayInterrupted(String id) {
        SdkLog.debug(TAG, "notifyPlayInterrupted()| id= " + id);
        runJavascript("notifyPlayInterrupted",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id}).getParams());
    }

    void notifyUploadSuccess(String id, String fileUrl) {
        SdkLog.debug(TAG, "notifyUploadSuccess()| id= " + id + " fileUrl= " + fileUrl);
        runJavascript("notifyUploadSuccess",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("fileUrl", new String[]{EncodeUtils.str2HexStr(fileUrl)}).getParams());
    }

    void notifyUploadError(String id, String errorCode, String errorDesc) {
        errorDesc = desc2Js(errorDesc);
        SdkLog.debug(TAG, "notifyUploadError()| id= " + id + " errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        runJavascript("notifyUploadError",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("errorCode", new String[]{errorCode})
                        .setStringArray("errorDesc", new String[]{errorDesc}).getParams());
    }

    /**
     * success is sent as the number 1 when isSuccess is true and 0 otherwise, not as a JSON
     * boolean.
     */
    void notifyRecordPermission(String id, boolean isSuccess) {
        SdkLog.debug(TAG, "notifyRecordPermission()| isSuccess = " + isSuccess);
        runJavascript("notifyRecordPermission",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setInt("success", isSuccess ? 1 : 0).getParams());
    }

    void notifyNoiseDetection(String id, String result) {
        SdkLog.debug(TAG, "notifyNoiseDetection()| result= " + result);
        runJavascript("notifyNoiseDetection",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("result", new String[]{result}).getParams());
    }

    /**
     * Same 1 or 0 encoding as notifyRecordPermission, but under the key code.
     */
    void notifyNoiseComplete(String id, boolean isSuccess) {
        SdkLog.debug(TAG, "notifyNoiseComplete()| isSuccess= " + isSuccess);
        runJavascript("notifyNoiseComplete",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setInt("code", isSuccess ? 1 : 0).getParams());

    }

    /**
     * imageData is the chooser's string sent unchanged. It is not hex-encoded like paths.
     */
    void notifyVoicePictureSuccess(String id, String imageData) {
        SdkLog.debug(TAG, "notifyVoicePictureSuccess()| id= " + id + " imageData= " + imageData);
        runJavascript("notifyVoicePictureSuccess",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("imageData", new String[]{imageData}).getParams());
    }

    /**
     * Unlike the record, play and upload error notices, this description is not passed through
     * desc2Js.
     */
    void notifyVoicePictureError(String id, String errorCode, String errorDesc) {
        SdkLog.debug(TAG, "notifyVoicePictureError()| id= " + id + " errorCode= "
                + errorCode + " errorDesc= " + errorDesc);
        runJavascript("notifyVoicePictureError",
                JsonParamBuilder.create()
                        .setStringArray("id", new String[]{id})
                        .setStringArray("errorCode", new String[]{errorCode})
                        .setStringArray("errorDesc", new String[]{errorDesc}).getParams());
    }

    /*------------------------------------------------以下是私有方法---------------------------------------------*/
    private void runJavascript(String action, JSONObject params) {
        // 转义反斜杠和单引号，避免参数跳出JS字符串字面量
        String paramStr = (params == null) ? ""
                : params.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are escaped before single quotes so the backslash added for a quote is not
        // doubled again. For example, it's becomes it\'s, while the reverse order would give
        // it\\'s and end the literal at the quote. Null params give action('').
        String data = "javascript:" + action + "(" + "'" + paramStr + "'" + ")";
        // loadUrl runs later on the main thread through LoadUrlTask, and posted tasks run in
        // posting order, so notifications keep their sequence.
        TaskRunner.getMainHandler().post(new LoadUrlTask(JsNotifier.this,data));
    }

    /**
     * Replaces each double quote, newline, tab and carriage return with one space, so say "hi"
     * followed by a newline becomes say  hi  with a space per replaced character. errorDesc must
     * not be null, because replaceAll is called on it directly.
     */
    private String desc2Js(String errorDesc) {
        // 解决双引号包含
        // 过滤掉换行符以及\t， \r
        return errorDesc.replaceAll("\"|\n|\t|\r", " ");
    }
}
