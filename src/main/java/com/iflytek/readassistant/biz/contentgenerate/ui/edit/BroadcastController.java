/*
 * Connects the edit screen's text and chosen speaker to the shared SynthesizerController and
 * mirrors playback state back onto an ArticleEditView. startPlayback stores the text and speaker,
 * shows them in the view, builds SynthesizeParams, starts synthesis in mode 2 and requests audio
 * focus. Progress arrives as SpeechTaskInfo events on the SYNTHESIZE bus and is handled by
 * onEventMainThread, which acts only while the controller's start mode is 2. togglePlayback reuses
 * the stored text and speaker to restart once the synthesizer is no longer busy. setView must be
 * called before starting, stopping or receiving events, because those paths use playerView without
 * a null check, and unregister undoes the registration made in the constructor.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.BroadcastAction;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SpeechTaskInfo;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizerController;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.audio.FocusController;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 播放控制类
 */
public class BroadcastController {

    /**
     * 合成的文本内容
     */
    private String content;

    /**
     * 播放器控制对象
     */
    private SynthesizerController playbackManager;

    /**
     * 音色信息
     */
    private SpeakerInfo article;

    /**
     * 界面处理类
     */
    private ArticleEditView playerView;

    /**
     * Registers for SYNTHESIZE events right away, so an instance keeps receiving them until
     * unregister is called.
     */
    public BroadcastController() {
        playbackManager = SynthesizerController.getInstance(ReadAssistantApp
                .getAppContext());
        EventBusManager.register(this, EventBusType.SYNTHESIZE);
    }


    /**
     * 设置view对象
     */
    public void setView(ArticleEditView articleEditView) {
        this.playerView = articleEditView;
    }

    /**
     * 根据当前状态切换播放
     */
    public void togglePlayback() {
        // Whenever the synthesizer reports busy, this branch pauses or resumes without checking
        // the start mode, so it acts on whatever task the shared controller is running.
        if (playbackManager.isBusy()) {
            // 正在合成文章
            if (isPaused()) {
                // 播放暂停 继续播放
                resumePlayback();
            } else {
                // 播放继续 暂停播放
                pausePlayback();
            }
        } else {
            //没有在播文章的情况下
            if (article != null && !StringUtils.isBlank(content)) {
                // A restart needs both a stored speaker and non-blank text, for example after
                // setArticle plus an earlier startPlayback; otherwise the toggle does nothing.
                startPlayback(content, article);
            }
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlayback() {
        playbackManager.resume();
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        playbackManager.pause();
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // The view is cleared in every case, but synthesis is stopped only in mode 2, so a task
        // that another caller started in a different mode keeps running.
        playerView.clearContent();
        if (playbackManager.getStartMode() == 2) {
            playbackManager.stop();
        }
    }

    /**
     * 合成播放
     *
     * @param text 合成的文本内容
     */
    public void startPlayback(String text, SpeakerInfo speaker) {
        // These fields are kept for togglePlayback, which restarts with the same text and speaker
        // once the synthesizer is idle.
        content = text;
        article = speaker;
        playerView.setContentText(content);
        playerView.showHistory();

        article.setName(speaker.getName());
        SynthesizeParams params = new SynthesizeParams();
        params.setContent(text);
        params.setRole(article.getName());
        params.setEngine(article.getEngine());
        params.setVolume(article.getVolume());
        params.setSpeed(article.getRate());

        // If a speaker passes both checks, the ptts branch below runs later and overwrites the
        // engine type set here.
        if (OfflineVoiceHelper.isPurextts(article)) {
            params.setEngineType("purextts");
        }

        // The endpoint depends on the speaker kind: ptts speakers with voiceType 3 get one host,
        // other ptts speakers a second one, and all remaining speakers, purextts included, the
        // default host.
        if (VoiceMakeHelper.isPttSpeaker(article)) {
            params.setEngineType("ptts");
            params.setAuthId(speaker.getAuthId());
            if (speaker.getVoiceType() == 3) {
                params.setServerUrl("http://speech-bj.example/msp.do");
            } else {
                params.setServerUrl("http://ptts.example:1028/msp.do");
            }
        } else {
            params.setServerUrl("http://tts.example:1028/msp.do");
        }

        // 2 表示合成播放模式
        playbackManager.startSynthesize(params, 2);
        // Audio focus is requested only after synthesis has been started, using a new
        // FocusController each call.
        FocusController focusController = new FocusController(ReadAssistantApp
                .getAppContext());
        focusController.requestDefaultFocus();
    }

    /**
     * 播放状态的接受与处理
     *
     * @param taskInfo 播放状态信息
     */
    public void onEventMainThread(SpeechTaskInfo taskInfo) {
        BroadcastAction broadcastAction = taskInfo.getParams();
        SdkLog.debug("PushController", "onEventMainThread broadcastAction = "
                + broadcastAction);
        // Events from a task started in another mode are ignored, except that an interrupt still
        // hides the loading indicator so it cannot remain on screen.
        if (playbackManager.getStartMode()
                != 2) {
            if (broadcastAction == BroadcastAction.interrupt) {
                playerView.setLoadingVisible(false);
            }
            return;
        }
        switch (broadcastAction) {
            // begin and resume show the loading indicator; pause, prepare and finish hide it.
            case begin: {
                //只有当是在播放文章的情况下才处理
                playerView.setLoadingVisible(true);
                //播放合成时自动收起键盘
                playerView.hideKeyboard();
            }
            break;
            case resume: {
                playerView.setLoadingVisible(true);
            }
            break;
            case pause: {
                playerView.setLoadingVisible(false);
            }
            break;
            case prepare: {
                playerView.onDataLoaded();
                playerView.setLoadingVisible(false);
                playerView.showEmptyHint();
            }
            break;
            case finish: {
                playerView.setLoadingVisible(false);
                playerView.hideKeyboard();
                // Puts the full stored text back into the view when synthesis ends.
                playerView.setContentText(content);
            }
            break;
            case progress: {
                SynthesizeProgress progress = taskInfo.getProgress();
                if (progress.isProgressResolved()) {
                    int startCharPos = progress.getLastTxtPos();
                    // Adding one makes the range end-exclusive while still covering the current
                    // character, so lastTxtPos 10 and currentTxtPos 14 pass 10 and 15.
                    int endCharPos = progress.getCurrentTxtPos() + 1;
                    // 维护播放时的高亮显示
                    playerView.refreshHeight(startCharPos, endCharPos);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 是否处于空闲状态或播放器未处于合成播放模式
     */
    public boolean isIdle() {
        // Returns false when there is no player; otherwise returns true for an idle player or for
        // one whose current task was started in another mode.
        return playbackManager != null &&
                (playbackManager.getState() == SynthesizerController.PlayState.idle
                        || playbackManager.getStartMode()
                        != 2);
    }

    /**
     * 是否是暂停状态
     */
    public boolean isPaused() {
        return playbackManager != null &&
                playbackManager.getState() == SynthesizerController.PlayState.pause;
    }

    /**
     * 注销事件监听
     */
    public void unregister() {
        EventBusManager.unregister(this,EventBusType.SYNTHESIZE);
    }


    /**
     * 判断是否是当前发音人~
     *
     * @param speaker 音色信息
     */
    public boolean isCurrentArticle(SpeakerInfo speaker) {
        if (speaker == null) {
            return false;
        }
        // Compares with the stored speaker using SpeakerInfo.equals; a null argument is never
        // current.
        return speaker.equals(article);
    }

    /**
     * 设置界面的发音人
     *
     * @param speaker 音色信息
     */
    public void setArticle(SpeakerInfo speaker) {
        // Only stores the speaker and does not start synthesis; a later togglePlayback uses it
        // together with the previously stored text.
        this.article = speaker;
    }

    /**
     * 获取播放器view
     */
    public ArticleEditView getView() {
        return this.playerView;
    }
}
