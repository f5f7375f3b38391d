/*
 * Handles the phone-bind request that UserVoiceMakePresenter.requestTrainUserBind sends after the
 * token request failed with 800033. A successful bind retries requestTrainToken. A failure clears
 * loading and shows either the phone-already-bound dialog for code 800037 or a bind-failed
 * message.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class UserBindCallback implements ResultCallback2<Object> {
    final UserVoiceMakePresenter presenter;

    /**
     * User info captured when the bind was requested; it is used only to show its phone number in
     * the 800037 dialog.
     */
    final UserInfo userInfo;

    UserBindCallback(UserVoiceMakePresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onResult(Object result, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()");

        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult()| getView is null");
            return;
        }
        presenter.requestTrainToken();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);

        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onError()| getView is null");
            return;
        }
        presenter.getView().hideLoading();

        if ("800037".equals(errorCode)) {
            // A null user info gives an empty phone string instead of a null dereference.
            String phone = (null == userInfo ? "" : userInfo.getPhone());
            presenter.getView().showPhoneBoundDialog(phone);
            return;
        }
        presenter.getView().showError2("绑定手机号失败");
    }

    @Override
    public void onCancel(long tag) {

    }
}
