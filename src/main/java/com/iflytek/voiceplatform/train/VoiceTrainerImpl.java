/*
 * Implements the training service: three server queries (user rights, task details and training
 * progress) built through JsonRequestBuilder, plus the lifecycle of a training page in a WebView.
 * startTrain checks its input, the session, initialization and the network, then reuses or creates
 * a TrainAudioController, clears its recordings, wires a JsNotifier and a JsAbility into the page
 * and loads the H5 URL. stopTrain drops the session, resets and drops the controller and destroys
 * the component manager. setTrainListener and setPictureChooser supply the session and picture
 * chooser that startTrain passes on.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.api.TrainService;
import com.iflytek.voiceplatform.api.WebCallback;
import com.iflytek.voiceplatform.base.browser.VPWebView;
import com.iflytek.voiceplatform.base.browser.WebViewComponentManager;
import com.iflytek.voiceplatform.base.config.ApiConfig;
import com.iflytek.voiceplatform.base.request.JsonParamBuilder;
import com.iflytek.voiceplatform.base.request.JsonRequestBuilder;
import com.iflytek.voiceplatform.base.util.CallbackUtils;
import com.iflytek.voiceplatform.base.util.EncodeUtils;
import com.iflytek.voiceplatform.model.TrainAuthority;
import com.iflytek.voiceplatform.model.TrainStatus;
import com.iflytek.voiceplatform.model.UserVoice;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.voiceplatform.voice.CountParser;
import com.iflytek.voiceplatform.voice.ErrorMappingCallback;
import com.iflytek.voiceplatform.voice.UserRightsParser;
import com.iflytek.voiceplatform.voice.UserVoicesParser;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.text.MessageFormat;
import java.util.List;

/**
 * Entry point for training. setTrainListener must be called before startTrain, or the page
 * fails with "ability is null!".
 */
public class VoiceTrainerImpl implements TrainService {
    private static final String TAG = "VoiceTrainerImpl";
    private static final String VIEW_TYPE_WEBVIEW = "0";
    private static final String VIEW_TYPE_VP_WEBVIEW = "1";

    /**
     * Set by setTrainListener and cleared by stopTrain, so setTrainListener is needed again before
     * each startTrain that follows a stop.
     */
    private TrainSession ability;
    private TrainController trainController;
    /**
     * Holds the PictureChooser from setPictureChooser, which is passed to each JsAbility.
     */
    private PictureChooser listener;
    /**
     * Each startTrain assigns a new manager, and stopTrain destroys the current one.
     */
    private WebViewComponentManager webBridge;

    /**
     * 查询用户的训练权限
     *
     * @param trainId  trainId
     * @param token    token
     * @param listener 请求监听器
     */
    @Override
    public void fetchUserRights(String trainId, String token, IActionResultListener<TrainAuthority> listener) {
        SdkLog.debug(TAG, "queryTrainAuth()| userId= " + trainId + " listener= " + listener);
        if (StringUtils2.isEmpty(trainId) || StringUtils2.isEmpty(token)) {
            //亲,参数为空哦
            CallbackUtils.callError(listener, "600100", "param is null or empty!");
            return;
        }

        // An empty app id is treated as initialization not having run.
        if (StringUtils2.isEmpty(AppContext.getAppId())) {
            SdkLog.debug(TAG, "queryTrainAuth()| appId is empty");
            CallbackUtils.callError(listener, "600100", "initialize not called?");
            return;
        }

        // A null listener stays null, so the request runs with no callback.
        if (listener != null) {
            listener = new ErrorMappingCallback<TrainAuthority>(listener);
        }

        // The user id is sent as a one-element third_user_id array to the user rights path.
        JsonRequestBuilder.create(new UserRightsParser())
                .setTag("queryTrainAuth")
                .setToken(token)
                .setPath("/user/rights")
                .setBaseUrl(ApiConfig.getBaseUrl())
                .setParams(JsonParamBuilder.create().setStringArray("third_user_id", new String[]{trainId}))
                .setCallback(listener)
                .execute();
    }

    /**
     * 批量查询
     *
     * @param trainId  trainId
     * @param token    token
     * @param taskIds  任务Id
     * @param listener 查询监听器
     */
    @Override
    public void queryTrainTasks(String trainId, String token, List<String> taskIds, IActionResultListener<List<UserVoice>> listener) {
        SdkLog.debug(TAG, "queryTrainState()| userId= " + trainId + ", trainIds= " + taskIds + " listener= " + listener);
        // An empty taskIds list is rejected just like a missing token, so at least one id is
        // always sent.
        if (StringUtils2.isEmpty(trainId) || StringUtils2.isEmpty(token) || CollectionUtils.isEmpty(taskIds)) {
            //亲,参数为空哦
            CallbackUtils.callError(listener, "600100", "param is null or empty!");
            return;
        }

        if (StringUtils2.isEmpty(AppContext.getAppId())) {
            SdkLog.debug(TAG, "queryTrainState()| appId is empty");
            CallbackUtils.callError(listener, "600100", "initialize not called?");
            return;
        }

        if (listener != null) {
            listener = new ErrorMappingCallback<List<UserVoice>>(listener);
        }

        JsonRequestBuilder.create(new UserVoicesParser())
                .setTag("queryTrainState")
                .setToken(token)
                .setPath("/train/taskdetails")
                .setBaseUrl(ApiConfig.getBaseUrl())
                .setParams(JsonParamBuilder.create().setList("task_ids", taskIds))
                .setCallback(listener)
                .execute();
    }

    /**
     * 开始训练
     *
     * @param webView  WebView或VPWebView实例
     * @param userId   用户ID
     * @param token    token
     * @param trainUrl 训练页面地址
     * @param trainMode  训练方式
     * @param listener WebView回调监听器
     */
    @Override
    public void startTrain(WebView webView, String userId, String token, String trainUrl, VoiceType trainMode, WebCallback listener) {
        SdkLog.debug(TAG, "startTrain()| webView= " + webView + ", userId= " + userId + ", trainUrl = " + trainUrl + ", trainMode= " + trainMode);
        // Checks run in a fixed order (arguments, session, initialization, network), and only the
        // first failure is reported. A null listener silences all of them.
        if (webView == null || StringUtils2.isEmpty(userId) || StringUtils2.isEmpty(token) || trainMode == null) {
            //亲,参数不能空哦
            CallbackDispatcher.notifyTrainError(listener, "600100", "param is null or empty!");
            return;
        }

        if (ability == null) {
            CallbackDispatcher.notifyTrainError(listener, "600100", "ability is null!");
            return;
        }

        Context context = AppContext.getContext();
        String appId = AppContext.getAppId();
        if (context == null || StringUtils2.isEmpty(appId)) {
            SdkLog.debug(TAG, "startTrain()| initialize not called? ");
            CallbackDispatcher.notifyTrainError(listener, "600100", "initialize not called?");
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            //无网络
            SdkLog.debug(TAG, "startTrain()| no network");
            CallbackDispatcher.notifyTrainError(listener, "600103", "no network");
            return;
        }

        // The controller is reused across page opens until cancel. It keeps the session it was
        // created with, so a later setTrainListener does not reach it.
        if (trainController == null) {
            trainController = new TrainAudioController(context, ability);
        }
        // Deletes the recordings directory left by any earlier page before the new page loads.
        FileUtils.delete(trainController.getTrainId()); //删除录音文件夹
        // A new notifier per page replaces the old one in the reused controller, so later audio
        // events go to this WebView.
        JsNotifier notifier = new JsNotifier(webView);
        trainController.setNotifier(notifier);

        // Puts into the URL whether the page runs in a VPWebView ("1") or a plain WebView ("0").
        String viewType = webView instanceof VPWebView ? VIEW_TYPE_VP_WEBVIEW : VIEW_TYPE_WEBVIEW;
        // MessageFormat fills the template's {0}, {1} and {2} with the hex-encoded app id, the
        // string "android" and the view type. An empty trainUrl falls back to the configured H5
        // URL.
        String url = MessageFormat.format(TextUtils.isEmpty(trainUrl) ? ApiConfig.getH5Url() : trainUrl,
                EncodeUtils.str2HexStr(appId), EncodeUtils.str2HexStr("android"), EncodeUtils.str2HexStr(viewType));

        // this.listener is the picture chooser, distinct from the WebCallback passed in as
        // listener.
        JsAbility jsAbility = new JsAbility(notifier, trainController, listener, this.listener);

        jsAbility.setInitParams(userId, token, trainMode);
        // Exposed to page JavaScript under the name ysvp_sdk_js_callback, and the same JsAbility
        // is also registered below as the JsAbility component.
        webView.addJavascriptInterface(jsAbility, "ysvp_sdk_js_callback");

        // 组件管理
        webBridge = new WebViewComponentManager(webView);
        webBridge.setPageUrl(url);
        webBridge.registerComponent("JsAbility", new JsActionHandler(jsAbility));

        SdkLog.debug(TAG, "webView loadUrl :" + url);
        // Loaded last, after the interface and component are registered, so the page can reach
        // them from its first script.
        webView.loadUrl(url);
    }

    /**
     * 停止训练
     */
    @Override
    public void stopTrain() {
        SdkLog.debug(TAG, "stopTrain()");

        if (ability != null) {
            ability = null;
        }

        // reset deletes all recordings and releases the player, phone monitor and noise check. The
        // controller is then dropped, so the next startTrain builds a new one with the current
        // session.
        if (trainController != null) {
            trainController.reset();
            trainController = null;
        }

        if (webBridge != null) {
            webBridge.destroy();
            webBridge = null;
        }

        // The picture chooser is cleared too, so setPictureChooser must be called again before the
        // next startTrain if one is wanted.
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void uploadFile(String token, VoiceType voiceType, TrainStatus state, IActionResultListener<Integer> listener) {
        if (voiceType == null || state == null || StringUtils2.isEmpty(token)) {
            //亲,参数为空哦
            CallbackUtils.callError(listener, "600100", "param is null or empty!");
            return;
        }

        // When listener is null, ResultCallbackWrapper holds null and drops every event.
        if (listener != null) {
            listener = new ErrorMappingCallback<Integer>(listener);
        }

        // Sends one voice type and one training state, each as a single-element array. The parsed
        // result reaches the caller as an Integer through ResultCallbackWrapper.
        JsonRequestBuilder.create(new CountParser())
                .setTag("queryTrainProcess")
                .setToken(token)
                .setPath("/train/process")
                .setBaseUrl(ApiConfig.getBaseUrl())
                .setParams(JsonParamBuilder.create().setStringArray("type", new String[]{voiceType.getValue()}).setStringArray("process", new String[]{state.getValue()}))
                .setCallback(new ResultCallbackWrapper(listener))
                .execute();
    }

    // 告知Service，我来了，你要回调我哈，否则我不能完成工作。
    @Override
    public void setTrainListener(TrainSession ability) {
        this.ability = ability;
    }

    @Override
    public void setPictureChooser(PictureChooser ability) {
        this.listener = ability;
    }

    /**
     * Adapts the untyped IActionResultListener that the request builder calls into the typed
     * Integer listener. It casts each result and forwards only when a callback is present.
     */
    private static class ResultCallbackWrapper implements IActionResultListener {
        private IActionResultListener<Integer> callback;

        ResultCallbackWrapper(IActionResultListener<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(Object arg0) {
            // The cast relies on the parser yielding an Integer; a null result passes through as
            // null.
            deliverResult((Integer) arg0);
        }

        public void deliverResult(Integer arg) {
            if (callback != null) {
                callback.onResult(arg);
            }
        }

        @Override
        public void onError(String arg0, String arg1) {
            if (callback != null) {
                callback.onError(arg0, arg1);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
