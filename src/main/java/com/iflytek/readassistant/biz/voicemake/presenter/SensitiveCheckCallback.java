/*
 * Second step of renaming a voice: it holds the speaker id, picture and new name passed to
 * UserVoiceMakePresenter.modifyVoice while the model checks the name for sensitive words. A
 * passing check sends the stored values on to modifyTrainVoice, and a failing one shows a
 * sensitive-word message with the error code.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

//音库敏感词检查回调
class SensitiveCheckCallback implements ResultCallback2<Object> {
    final UserVoiceMakePresenter presenter;
    final String speakerId;
    final String picture;
    final String voiceName;

    SensitiveCheckCallback(UserVoiceMakePresenter presenter, String speakerId, String picture, String voiceName) {
        this.presenter = presenter;
        this.speakerId = speakerId;
        this.picture = picture;
        this.voiceName = voiceName;
    }

    @Override
    public void onResult(Object result, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()| train sensitive check success");

        // 修改音库
        presenter.modifyTrainVoice(speakerId, picture, voiceName);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (presenter.getView() != null) {
            presenter.getView().showModifyMessage(errorCode, "音库名包含敏感词");
        }
    }

    @Override
    public void onCancel(long tag) {

    }
}
