/*
 * Routes named actions from the page to the matching JsBridge method and passes the raw data
 * string through unchanged. Ten action names are recognised, by exact and case-sensitive match.
 * Any other name, including a null action, gets an Error result. A match returns OK even if the
 * bridge method later drops the data as invalid. setVoicePicture has no action name here, so
 * dispatching it returns the Error result.
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;

import com.iflytek.voiceplatform.base.browser.WebViewComponentManager;
import com.iflytek.voiceplatform.base.browser.action.ActionResult;
import com.iflytek.voiceplatform.base.browser.action.BrowserActionHandler;

/**
 * 负责关注 H5 的JS调用
 */
class JsActionHandler implements BrowserActionHandler {

    private static final String ACTION_GET_INIT_PARAM = "getInitParam";
    private static final String ACTION_START_RECORD = "startRecord";
    private static final String ACTION_STOP_RECORD = "stopRecord";
    private static final String ACTION_PLAY_AUDIO = "playAudio";
    private static final String ACTION_STOP_PLAY = "stopPlay";
    private static final String ACTION_UPLOAD_FILE = "uploadFile";
    private static final String ACTION_TRAIN_FINISH = "trainFinish";
    private static final String ACTION_TRAIN_ERROR = "trainError";
    private static final String ACTION_PAGE_FINISH = "pageFinish";
    private static final String ACTION_START_NOISE_DETECTION = "startNoiseDetection";
    private JsBridge jsBridge;

    JsActionHandler(JsBridge bridge) {
        this.jsBridge = bridge;
    }

    /**
     * Compares with constant.equals(action), so a null action falls through to the Error result
     * instead of throwing.
     */
    @Override
    public ActionResult dispatch(String action, String data) {
        boolean findMapping = false;
        if (ACTION_GET_INIT_PARAM.equals(action)) {
            jsBridge.getInitParam(data);
            findMapping = true;
        } else if (ACTION_START_RECORD.equals(action)) {
            jsBridge.startRecord(data);
            findMapping = true;
        } else if (ACTION_STOP_RECORD.equals(action)) {
            jsBridge.stopRecord(data);
            findMapping = true;
        } else if (ACTION_PLAY_AUDIO.equals(action)) {
            jsBridge.playAudio(data);
            findMapping = true;
        } else if (ACTION_STOP_PLAY.equals(action)) {
            jsBridge.stopPlay(data);
            findMapping = true;
        } else if (ACTION_UPLOAD_FILE.equals(action)) {
            jsBridge.uploadFile(data);
            findMapping = true;
        } else if (ACTION_TRAIN_FINISH.equals(action)) {
            jsBridge.trainFinish(data);
            findMapping = true;
        } else if (ACTION_TRAIN_ERROR.equals(action)) {
            jsBridge.trainError(data);
            findMapping = true;
        } else if (ACTION_PAGE_FINISH.equals(action)) {
            jsBridge.pageFinish(data);
            findMapping = true;
        } else if (ACTION_START_NOISE_DETECTION.equals(action)) {
            jsBridge.startNoiseDetection(data);
            findMapping = true;
        }
        // handled means only that a name matched, not that the bridge accepted the data. For
        // example, startRecord with empty data still returns OK.
        if (findMapping) {
            return new ActionResult("OK", "handled");
        } else {
            return new ActionResult("Error", "action not match");
        }
    }

    /**
     * Nothing to set up or release, because the handler holds only the bridge.
     */
    @Override
    public void onAttach(Context context, WebViewComponentManager manager) {

    }

    @Override
    public void onDetach() {

    }
}
