/*
 * Reports the result of a voice-info change sent by UserVoiceMakePresenter.modifyTrainVoice.
 * Success tells the view the voice was modified, and failure passes the server error code with a
 * modify-failed message to showModifyMessage.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

//修改音库信息回调
class ModifyVoiceCallback implements ResultCallback2<Object> {
    final UserVoiceMakePresenter presenter;

    ModifyVoiceCallback(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()| modify train voice success");

        if (presenter.getView() != null) {
            presenter.getView().onVoiceModified();
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (presenter.getView() != null) {
            // The view gets the raw errorCode, on the same channel that modifyVoice uses with "-1"
            // when offline.
            presenter.getView().showModifyMessage(errorCode, "修改音库信息失败");
        }
    }

    @Override
    public void onCancel(long tag) {

    }
}
