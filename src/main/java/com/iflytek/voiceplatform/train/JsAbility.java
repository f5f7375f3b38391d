/*
 * Receives calls from the training web page, one method per action, each given a JSON string.
 * JsActionHandler reaches the same methods through JsBridge. A method parses the JSON, reads the
 * request id and its fields, and forwards them to one of three places: the TrainController, the
 * WebCallback (through CallbackDispatcher) or the PictureChooser. Results go back to the page
 * through JsNotifier. setInitParams must run before the page asks for its initial parameters,
 * because getInitParam replies with the stored userId, token and mode. Methods marked
 * @JavascriptInterface are invoked by WebView on a background thread, not on the UI thread.
 */
package com.iflytek.voiceplatform.train;

import android.webkit.JavascriptInterface;

import com.iflytek.voiceplatform.api.WebCallback;
import com.iflytek.voiceplatform.base.util.EncodeUtils;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.voiceplatform.voice.TaskSerializer;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

import org.json.JSONObject;

// Web端主动访问的方法，供JavaScript调用
class JsAbility implements JsBridge {
    private static final String TAG = "JsAbility";
    /**
     * Package-private so that PictureCallback can send picture results through it.
     */
    final JsNotifier notifier; // 会调用此对象的方法，将结果通知到web端
    private final TrainController controller; // 训练控制
    private final WebCallback trainContext;   // 训练结果回调
    private final PictureChooser pictureChooser; // 图片选择对象，app端实现功能
    /**
     * These three fields are set by setInitParams and read back only in getInitParam. They stay
     * null until setInitParams is called.
     */
    private String userId;
    private String token;
    private VoiceType trainMode;

    JsAbility(JsNotifier notifier, TrainController controller,
              WebCallback trainContext, PictureChooser pictureChooser) {
        this.notifier = notifier;
        this.controller = controller;
        this.trainContext = trainContext;
        this.pictureChooser = pictureChooser;
    }

    void setInitParams(String userId, String token, VoiceType trainMode) {
        this.userId = userId;
        this.token = token;
        this.trainMode = trainMode;
    }

    /*-------------------------------以下是供JavaScript直接调用的方法------------------------------*/

    // 获取初始化参数
    @Override
    @JavascriptInterface
    public void getInitParam(String data) {
        SdkLog.debug(TAG, "getInitParam()| jsonParams= " + data);
        // Empty or malformed input gives null, and the call is dropped with no reply to the page.
        // Every handler except pageFinish follows this pattern.
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }
        //{“id”: “101”}
        String id = paramsJson.optString("id");

        // optString returns an empty string for a missing key, so in that case the reply carries
        // an empty id.
        notifier.notifyInitParam(id, userId, token, trainMode);
    }

    // 开始噪音检测
    @Override
    @JavascriptInterface
    public void startNoiseDetection(String data) {
        SdkLog.debug(TAG, "startNoiseDetection()| jsonParams= " + data);
        // {“id”: “104”, “time”: 5 }
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        String time = paramsJson.optString("time");
        // time arrives as a string and is converted with StringUtils.parseInt before it reaches
        // the controller.
        controller.startNoiseDetection(id, StringUtils.parseInt(time));
    }

    // 开始录音
    @Override
    @JavascriptInterface
    public void startRecord(String data) {
        SdkLog.debug(TAG, "startRecord()| jsonParams= " + data);
        // {“id”: “3”}
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        controller.startRecord(id);
    }

    // 结束录音
    @Override
    @JavascriptInterface
    public void stopRecord(String data) {
        SdkLog.debug(TAG, "stopRecord()| jsonParams= " + data);

        // { "id": "4"}
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        controller.stopRecord(id);
    }

    // 开始播放
    @Override
    @JavascriptInterface
    public void playAudio(String data) {
        SdkLog.debug(TAG, "playAudio()| jsonParams= " + data);
        // { "id": "5", "filePath": "string" }
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        String filePath = paramsJson.optString("filePath");
        // The page sends paths hex-encoded, matching str2HexStr in JsNotifier, so they are decoded
        // before use.
        filePath = EncodeUtils.hexStr2Str(filePath);
        controller.playAudio(id, filePath);
    }

    // 停止播放
    @Override
    @JavascriptInterface
    public void stopPlay(String data) {
        SdkLog.debug(TAG, "stopPlay()| jsonParams= " + data);
        // {"id": "6"}
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        controller.stopPlay(id);
    }

    // 上传音频，上传后的结果会由sdk通知到web端，通过 JsNotifier
    @Override
    @JavascriptInterface
    public void uploadFile(String data) {
        SdkLog.debug(TAG, "uploadFile()| jsonParams= " + data);
        // { "id": "7", "token": "string", "filePath": "string", "compressCode": "string" }
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        String id = paramsJson.optString("id");
        String token = paramsJson.optString("token");
        // This token comes from the request JSON, not from the one stored by setInitParams. It is
        // hex-decoded in the same way as the path.
        token = EncodeUtils.hexStr2Str(token);
        String filePath = paramsJson.optString("filePath");
        filePath = EncodeUtils.hexStr2Str(filePath);
        // compressCode is passed through without decoding.
        String compressCode = paramsJson.optString("compressCode");

        controller.uploadFile(id, token, filePath, compressCode);
    }

    // 训练结束
    @Override
    @JavascriptInterface
    public void trainFinish(String data) {
        // Passes the controller's train id to FileUtils.delete, then sends the task ids parsed
        // with TaskSerializer to trainContext. A null or malformed payload skips both steps.
        SdkLog.debug(TAG, "trainFinish()| jsonParams= " + data);
        // { "id": "8", "taskIds": ["string"] }
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }
        paramsJson.optString("id");
        // 删除作用于训练临时文件夹
        FileUtils.delete(controller.getTrainId());
        // 任务id序列解析
        CallbackDispatcher.notifyTrainFinish(trainContext,
                JsonUtils.parseConvertedArrayOpt(paramsJson, "taskIds", TaskSerializer.INSTANCE));
    }

    // 训练出错
    @Override
    @JavascriptInterface
    public void trainError(String data) {
        SdkLog.debug(TAG, "trainError()| jsonParams= " + data);
        // { "id": "9", "errorCode": "string", "errorDesc": "string" }
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }

        paramsJson.optString("id");

        String errorCode = paramsJson.optString("errorCode");
        String errorDesc = paramsJson.optString("errorDesc");
        // The page's error code and description reach trainContext unchanged. Missing keys become
        // empty strings.
        CallbackDispatcher.notifyTrainError(trainContext, errorCode, errorDesc);
    }

    // 训练页面载入完成
    @Override
    @JavascriptInterface
    public void pageFinish(String data) {
        SdkLog.debug(TAG, "pageFinish()| jsonParams= " + data);
        // The argument is only logged, so the page-finished notice is sent even when data is
        // empty.
        CallbackDispatcher.notifyPageFinish(trainContext);
    }

    // app选择图片
    @Override
    @JavascriptInterface
    public void setVoicePicture(String data) {
        //入参id, 会在成功调用后传回
        JSONObject paramsJson = parseJson(data);
        if (paramsJson == null) {
            return;
        }
        String id = paramsJson.optString("id");
        // With no chooser, the page gets error 603 with its id instead of no reply.
        if (pictureChooser == null) {
            SdkLog.debug(TAG, "setVoicePicture()| mVoicePictureListener is null");
            notifier.notifyVoicePictureError(id, "603", "voicePictureListener is null");
            return;
        }

        // PictureCallback keeps the request id so the later result or error is tied to this call.
        pictureChooser.chooseImage(new PictureCallback(this, id));
    }

    // 把data转成JSONObject格式
    private JSONObject parseJson(String data) {
        // Returns null both for empty input and when JSON parsing fails. The exception is logged,
        // not rethrown.
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject(data);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getJsonObject()| error happened", e);
        }
        return paramsJson;
    }
}
