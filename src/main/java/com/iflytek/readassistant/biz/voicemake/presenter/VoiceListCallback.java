/*
 * Receives the voice list requested by UserVoiceMakePresenter.loadUserVoice. The list is stored in
 * the presenter's userVoices even when no view is attached, and is then shown. If the model
 * reports that its list was synced with third-party voices, a sync notice comes first. Errors show
 * a titled failure text with the error code.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class VoiceListCallback implements ResultCallback2<List<UserVoice>> {

    final UserVoiceMakePresenter presenter;

    VoiceListCallback(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<UserVoice> userVoices, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()  userVoices = " + userVoices);
        // Stored before the view check so that the latest list is kept even when no view is
        // attached.
        presenter.userVoices = userVoices;
        if (presenter.getView() == null) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView is null");
            return;
        }

        if (presenter.model != null && presenter.model.isVoiceListSynced()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() synchronized third voice");
            presenter.getView().showError2("已自动同步第三方音库");
        }

        // showData runs after the notice, so on a synced load the user sees both the notice and
        // the list.
        presenter.getView().showData(userVoices);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()  errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        if (presenter.getView() == null) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView is null");
            return;
        }
        presenter.getView().showTitledText(errorCode, "获取音库列表失败");
    }

    @Override
    public void onCancel(long tag) {

    }
}
