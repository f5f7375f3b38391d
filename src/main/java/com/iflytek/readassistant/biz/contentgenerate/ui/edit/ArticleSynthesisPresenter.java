/*
 * Drives text-to-speech playback of article text with a chosen speaker, and mirrors its progress
 * in an IArticleSynthesisView. beginSynthesis stores the content and speaker, builds
 * SynthesizeParams and starts the shared SynthesizeController under scene 2. Events from the
 * SYNTHESIZE bus then arrive in onEventMainThread, which updates the view only while scene 2 is
 * active. setView must come before beginSynthesis, cancelSynthesis or any event, and destroy
 * undoes the bus registration made in the constructor.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.EventSynthesize;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.SynthesizeAction;
import com.iflytek.readassistant.biz.broadcast.model.synthesize.SynthesizeController;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeProgress;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.audio.FocusController;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 主题编写合成Presenter
 */
public class ArticleSynthesisPresenter {

    // 正在合成的内容
    private String mContent;

    // 正在合成的发言人信息
    private SpeakerInfo mSpeakerInfo;

    /**
     * Used without null checks in beginSynthesis, cancelSynthesis and onEventMainThread, so it
     * must be set first.
     */
    private IArticleSynthesisView mView;

    /**
     * This is the shared controller singleton, and its scene id tells whether the running
     * synthesis was started by this page.
     */
    private SynthesizeController mSynthesizeController;

    public ArticleSynthesisPresenter() {
        mSynthesizeController = SynthesizeController.getInstance(ReadAssistantApp.getAppContext());
        // This registration routes synthesize events to onEventMainThread, and destroy must remove
        // it.
        EventBusManager.register(this, EventBusType.SYNTHESIZE);
    }

    public void setView(IArticleSynthesisView view) {
        mView = view;
    }

    /**
     * 播放暂停
     */
    public void playOrPause() {
        // While the controller is synthesizing, this toggles pause and resume. Otherwise it
        // restarts from the stored content and speaker, so a press after finish replays the last
        // text; with no speaker or empty content it does nothing.
        if (mSynthesizeController.isSynthesizing()) {
            if (isPaused()) {
                resume();

            } else {
                pause();
            }

        } else {
            if (mSpeakerInfo != null && !StringUtils.isEmpty(mContent)) {
                beginSynthesis(mContent, mSpeakerInfo);
            }
        }
    }

    // 重新开始合成
    private void resume() {
        mSynthesizeController.resumeSynthesize();
    }

    // 暂停合成
    private void pause() {
        mSynthesizeController.pauseSynthesize();
    }

    /**
     * 取消合成
     */
    public void cancelSynthesis() {
        // The view is hidden even when another scene owns the running synthesis.
        mView.hideSynthesisView();
        // 合成场景 2 为本页面发起的合成，仅此时结束合成
        if (mSynthesizeController.getSynthesizeScene() == 2) {
            mSynthesizeController.finishSynthesize();
        }
    }

    /**
     * 开始合成
     */
    public void beginSynthesis(String content, SpeakerInfo speakerInfo) {
        // These are kept so that playOrPause can restart later and the finish event can show the
        // text again.
        mContent = content;
        mSpeakerInfo = speakerInfo;

        mView.showContent(mContent);
        mView.showSynthesisView();

        speakerInfo.setName(speakerInfo.getName());
        SynthesizeParams params = new SynthesizeParams();
        params.setContent(mContent);
        params.setRole(speakerInfo.getName());
        params.setEngine(speakerInfo.getEngine());
        params.setVolume(speakerInfo.getVolume());
        params.setSpeed(speakerInfo.getRate());

        // The trained-voice check runs after this one, so a voice that is both offline and trained
        // ends up with "ptts", not "purextts".
        if (OfflineSpeakerUtils.isOfflineVoice(mSpeakerInfo)) {
            params.setEngineType("purextts");
        }
        if (UserTrainVoiceUtils.isTrainVoice(mSpeakerInfo)) {
            params.setEngineType("ptts");
            // Only trained voices carry an auth id into the params.
            params.setAuthId(mSpeakerInfo.getAuthId());
            params.setServerUrl("http://ptts.example:1028/msp.do");

        } else {
            params.setServerUrl("http://synthesize.example:1028/msp.do");
        }

        // Scene 2 marks this page as the owner, which cancelSynthesis, onEventMainThread and
        // isIdle test.
        mSynthesizeController.startSynthesize(params, 2);
        // Audio focus is requested after synthesis is started.
        new FocusController(ReadAssistantApp.getAppContext()).requestDefaultFocus();
    }

    public void onEventMainThread(EventSynthesize eventSynthesize) {
        SynthesizeAction synthesizeAction = eventSynthesize.getSynthesizeAction();
        Logging.d("PushController", "onEventMainThread broadcastAction = " + synthesizeAction);

        // Events from other scenes are ignored, except that an interrupt resets the play button to
        // the not-playing state.
        if (mSynthesizeController.getSynthesizeScene() != 2) {
            // 当前不是主题写的合成
            if (synthesizeAction == SynthesizeAction.interrupt) {
                mView.showPlayState(false);
            }
            // 不做任何操作
            return;
        }

        switch (synthesizeAction) {
            case prepare:
                mView.scrollToTop();
                mView.showPlayState(false);
                mView.showBufferHint();
                break;
            case begin:
                mView.showPlayState(true);
                mView.hideBufferHint();
                break;
            case progress:
                // 在progress回调中，回调到上一段和下一段信息。
                SynthesizeProgress synthesizeProgress = eventSynthesize.getSynthesizeProgress();
                // Progress that is not resolved is skipped, so the highlight only moves on
                // resolved positions.
                if (synthesizeProgress.isProgressResolved()) {
                    int preStartPos = synthesizeProgress.getLastTxtPos();
                    // The current position is passed on plus one, e.g. last 10 and current 25 give
                    // the view (10, 26).
                    int currentStartPos = synthesizeProgress.getCurrentTxtPos() + 1;
                    // 设置播放进度，并完成滚动
                    mView.setHighlightWithScroll(preStartPos, currentStartPos);
                }

                break;
            case pause:
                mView.showPlayState(false);
                break;
            case resume:
                mView.showPlayState(true);
                break;
            case finish:
                mView.showPlayState(false);
                mView.hideBufferHint();
                // The stored text is shown again once playback ends.
                mView.showContent(mContent);
                break;
            default:
                break;
        }
    }

    /**
     * 是否空闲
     */
    public boolean isIdle() {
        // This returns true when the controller is idle or when the synthesis belongs to another
        // scene, and false when there is no controller.
        return mSynthesizeController != null &&
                (mSynthesizeController.getTtsState() == SynthesizeController.TtsState.idle
                        || mSynthesizeController.getSynthesizeScene() != 2);
    }

    /**
     * 是否暂停中
     */
    public boolean isPaused() {
        return mSynthesizeController != null && mSynthesizeController.getTtsState() == SynthesizeController.TtsState.pause;
    }

    public void destroy() {
        EventBusManager.unregister(this, EventBusType.SYNTHESIZE);
    }


    /**
     * 是否指定发音人正在合成
     */
    public boolean isSpeakerSynthesising(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return false;
        }
        // The comparison uses the last speaker stored by beginSynthesis or setSpeakerInfo, whether
        // or not synthesis is running.
        return speakerInfo.equals(mSpeakerInfo);
    }

    /**
     * 设置正在等待合成的发言人信息
     */
    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        // The next playOrPause from a stopped state will start the stored content with this
        // speaker.
        mSpeakerInfo = speakerInfo;
    }

    public IArticleSynthesisView getView() {
        return mView;
    }
}
