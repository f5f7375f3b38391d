/*
 * Handles the passport result of the figure-data update started by ProfileSyncImpl.uploadBytes. On
 * success the optional callback is told first. Then either the returned account refreshes the
 * session, the passport cache and the user profile, or, when the result carries no account, a user
 * data change event is posted. On failure it only forwards the error code and message.
 */
package com.iflytek.readassistant.biz.userprofile.sync;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.userprofile.refresh.UserProfileRefresher;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.callback.ResultCallback;

class BytesUploadCallback implements LoginCallback{

    final ProfileSyncImpl owner;
    final ResultCallback callback;

    BytesUploadCallback(ProfileSyncImpl owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo info) {
        // The caller is notified before the session is updated, so a caller reading the session
        // inside onResult still sees the previous user info.
        if (callback != null) {
            callback.onResult(null, 0);
        }

        if (info != null) {
            UserInfo userInfo = ProtoEntityParseUtils.parseAccountToUserInfo(info.getAccountInfo());
            owner.session.updateFromPassport(userInfo);
            AccountPlatform.setCacheUserInfo(userInfo);

            // 刷新用户资料
            UserProfileRefresher.refresh();
        } else {
            // 广播用户信息变更事件
            UserSessionApi.UserDataChangeEvent event = new UserSessionApi.UserDataChangeEvent();
            event.setType(2);
            EventBusManager.getEventBus(EventBusType.USER).post(event);
        }
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errCode, errMsg, 0);
        }
    }
}
