/*
 * Handles the training token request made by UserVoiceMakePresenter.requestTrainToken. With a
 * token and a logged-in user, it opens the voice-make browser with the user's resource id. Code
 * 800033 routes to requestTrainUserBind, whose successful bind calls requestTrainToken again. Code
 * 800036 shows the limit dialog, and any other error shows an auth-failure message.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

//训练语音回调
class TrainTokenCallback implements ResultCallback2<String> {
    final UserVoiceMakePresenter presenter;

    TrainTokenCallback(UserVoiceMakePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(String token, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onResult()");

        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onResult()| getView is null");
            return;
        }

        // The user info is read when the callback runs, not when the request was sent. A null
        // result is turned into an error with code 801706, which falls through to the generic
        // auth-failure branch.
        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();

        if (userInfo == null) {
            onError("801706", "userInfo is null", tag);
            return;
        }
        presenter.getView().hideLoading();
        presenter.openVoiceMakeBrowser(userInfo.getResourceId(), token);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long tag) {
        SdkLog.debug("UserVoiceMakePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (null == presenter.getView()) {
            SdkLog.debug("UserVoiceMakePresenter", "onError()| getView is null");
            return;
        }
        if ("800033".equals(errorCode)) {
            // The loading text stays on screen because the bind request and the retried token
            // request continue the same flow.
            presenter.requestTrainUserBind();
            return;
        }
        // 800036 ends the flow through showVoiceLimitDialog instead of an error text.
        if ("800036".equals(errorCode)) {
            presenter.getView().hideLoading();
            presenter.getView().showVoiceLimitDialog();
            return;
        }
        presenter.getView().hideLoading();
        presenter.getView().showError2("鉴权失败");
    }

    @Override
    public void onCancel(long tag) {

    }
}
