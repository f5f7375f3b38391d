/*
 * Receives the model's answer to a delete started by UserVoiceMakePresenter.deleteVoice. On
 * success it re-reads every voice from the model, stores the list in the presenter's
 * package-visible userVoices field and redraws the view with it. On failure it clears the loading
 * text and shows a delete-failed message.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class DeleteVoiceCallback  implements ResultCallback2<String> {
    final UserVoiceMakePresenter presenter;

    DeleteVoiceCallback(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String speakerId, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()| speakerId= " + speakerId);
        if (null == this.presenter.getView() || this.presenter.model == null) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView or model is null");
            return;
        }
        this.presenter.userVoices = this.presenter.model.getAllVoices();
        this.presenter.getView().showData(this.presenter.userVoices);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (null == this.presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult() getView is null");
            return;
        }
        // hideLoading comes before the error on every failure that followed a loading text.
        this.presenter.getView().hideLoading();
        this.presenter.getView().showError2("删除音库失败");
    }

    @Override
    public void onCancel(long tag) {

    }
}
