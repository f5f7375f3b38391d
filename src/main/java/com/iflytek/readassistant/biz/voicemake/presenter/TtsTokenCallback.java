/*
 * Opens the share screen for one voice after UserVoiceMakePresenter.shareVoice asks the model for
 * a TTS token. The voice to share is captured at construction, and the returned VoiceInfo supplies
 * the remaining values. Any failure, including a null result, clears the loading text and shows a
 * share-preview failure.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

//音库分享功能
class TtsTokenCallback implements ResultCallback2<VoiceInfo> {
    final UserVoiceMakePresenter presenter;
    final UserVoice voice;

    TtsTokenCallback(UserVoiceMakePresenter presenter, UserVoice voice) {
        this.presenter = presenter;
        this.voice = voice;
    }

    @Override
    public void onResult(VoiceInfo info, long tag) {
        // A null result is rerouted through onError with code 801706, so it follows the same
        // hide-and-message path as a server error.
        if (info == null) {
            // 没能正确获取到分享信息
            onError("801706", "result is null", tag);
            return;
        }

        // VoiceInfo's speaker name field carries the app id and its speaker id field carries the
        // token. openUserVoiceShare puts them in the bundle as EXTRA_APP_ID and EXTRA_TOKEN.
        String appId = info.getSpeakerName();
        String token = info.getSpeakerId();
        SdkLog.debug("UserVoiceMakePresenter", "requestTtsToken onResult()| appId = " + appId);
        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView is null");
            return;
        }
        // hideLoading runs before leaving for the share screen, on both success and failure.
        presenter.getView().hideLoading();
        presenter.openUserVoiceShare(voice, appId, token);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "requestTtsToken onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView is null");
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showError2("分享预览失败");
    }

    @Override
    public void onCancel(long tag) {

    }
}
