/*
 * Plays a speaker's audition sample from its URL through one IflyPlayer at a time and reports
 * failures to the attached view through onAuditionError. audition checks the input and the
 * network, replaces any previous player, then plays and requests audio focus. Player callbacks
 * clear currentSpeaker on error or finish. clearController tears the player down, so the presenter
 * holds no player until the next audition.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.audio.FocusController;
import com.iflytek.ys.common.audio.IflyPlayer;
import com.iflytek.ys.common.audio.PlayerListener;
import com.iflytek.ys.common.audio.source.UriAudioSource;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class SpeakerAuditionPresenter extends ControllerHolder<SpeakerAuditionPresenter.AuditionView> implements PlayerListener {

    public interface AuditionView extends ViewCallback {
        void onAuditionError();

    }

    private static final String TAG = "SpeakerAuditionPresenter";
    private IflyPlayer audioPlayer;
    /**
     * The speaker whose sample was last started. releaseAudition, clearController and the error
     * and finish callbacks clear it, and isCurrentSpeaker reads it.
     */
    private SpeakerInfo currentSpeaker;

    public void audition(SpeakerInfo speaker) {
        SdkLog.debug(TAG, "audition() speakerInfo = " + speaker);
        // A null speaker or an empty URL, like a missing network, reports an error and leaves the
        // current player untouched.
        if (speaker == null || TextUtils.isEmpty(speaker.getAuditionUrl())) {
            SdkLog.debug(TAG, "audition() speakerInfo is invalid");
            if (controller != null) {
                controller.onAuditionError();
            }
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "audition() network is unavailable");
            if (controller != null) {
                controller.onAuditionError();
            }
            return;
        }

        // The listener is detached before destroy, so the old player's callbacks cannot clear
        // currentSpeaker for the new sample.
        if(audioPlayer!=null){
            audioPlayer.setPlayerListener(null);
            audioPlayer.destroy();
            audioPlayer=null;
        }
        audioPlayer = new IflyPlayer(ReadAssistantApp.getAppContext(), this);
        currentSpeaker = speaker;
        UriAudioSource uriA = new UriAudioSource(Uri.parse(speaker.getAuditionUrl()));

        audioPlayer.play(uriA);
        //获取音频焦点
        FocusController focusController= new FocusController(ReadAssistantApp.getAppContext());
        focusController.requestDefaultFocus();
    }

    public boolean isCurrentSpeaker(SpeakerInfo info){
        if(info==null){
            return false;
        }
        return info.equals(currentSpeaker);
    }

    public void releaseAudition(){
        // Stops but keeps the player; the next audition or clearController destroys it.
        if(audioPlayer!=null) {
            audioPlayer.stop();
        }
        currentSpeaker=null;
    }

    @Override
    public void clearController() {
        super.clearController();
        if (audioPlayer != null) {
            audioPlayer.setPlayerListener(null);
            audioPlayer.destroy();
            audioPlayer = null;
        }
        currentSpeaker = null;

    }

    @Override
    public void onPlayBegin() {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayResume() {
    }

    @Override
    public void onPlayError() {
        currentSpeaker=null;
        if (controller != null) {
            controller.onAuditionError();
        }
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onPlayPrepared() {
    }

    @Override
    public void onPlayFinish() {
        // A normal end is reported to the view the same way as an error, and currentSpeaker is
        // cleared.
        onPlayError();
    }

    @Override
    public void onError(int i) {
        currentSpeaker=null;
        if (controller != null) {
            controller.onAuditionError();
        }
    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void onProgressUpdate(int i, int i1) {
    }

    @Override
    public void onBufferingUpdate(int i) {
    }

    @Override
    public void onBufferingEnd() {
    }
}
