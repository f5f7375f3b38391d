/*
 * Declares the voice training entry points. startTrain drives a WebView page and reports page and
 * training events to a WebCallback. Recordings are uploaded per voice type and status. User rights
 * and the state of given train tasks are queried asynchronously. A caller may plug in a train
 * listener and a picture chooser, and stopTrain ends training.
 */
package com.iflytek.voiceplatform.api;

import android.webkit.WebView;

import com.iflytek.voiceplatform.model.TrainAuthority;
import com.iflytek.voiceplatform.model.TrainStatus;
import com.iflytek.voiceplatform.model.UserVoice;
import com.iflytek.voiceplatform.model.VoiceType;
import com.iflytek.voiceplatform.train.PictureChooser;
import com.iflytek.voiceplatform.train.TrainSession;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

public interface TrainService {

    /**
     * The String callback and the WebCallback callback2 are two separate arguments; only callback2
     * receives the page and training events declared in WebCallback.
     */
    void startTrain(WebView webView, String appId, String callback, String platform, VoiceType type, WebCallback callback2);

    void uploadFile(String file, VoiceType type, TrainStatus status, IActionResultListener<Integer> callback);

    void setTrainListener(TrainSession listener);

    void setPictureChooser(PictureChooser chooser);

    /**
     *  查询用户对于指定appId的权益
     * @param appId     应用ID
     * @param userId    用户ID
     * @param callback  查询回调
     */
    void fetchUserRights(String appId, String userId, IActionResultListener<TrainAuthority> callback);

    /**
     * taskIds selects which tasks to look up, and the listener receives one UserVoice per reported
     * task.
     */
    void queryTrainTasks(String appId, String userId, List<String> taskIds, IActionResultListener<List<UserVoice>> callback);

    void stopTrain();
}
