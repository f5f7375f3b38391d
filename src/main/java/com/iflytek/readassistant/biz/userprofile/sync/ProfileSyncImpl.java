/*
 * Implements ProfileSync on top of one user session taken at construction, which the upload
 * callbacks reach through their owner. Both uploads start from the session's original passport
 * user info. Each wraps one changed field in an UpdateInfo keyed by that user's name and hands the
 * result to TextUploadCallback or BytesUploadCallback.
 */
package com.iflytek.readassistant.biz.userprofile.sync;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

public class ProfileSyncImpl implements ProfileSync {

    final UserSessionApi session = UserSessionProvider.getUserSession();

    @Override
    public UserInfo getProfile() {
        return session.getUserInfo();
    }

    @Override
    public void logout() {
        session.logout();
        // Clearing the original info after logout makes later uploads return early.
        session.saveOriginalUserInfo(null);
    }

    @Override
    public void uploadText(String value, ResultCallback<?> callback) {
        com.iflytek.drip.passport.sdk.model.UserInfo userInfo = session.getOriginalUserInfo();
        // Without original info the upload is skipped and the callback is never called, not even
        // with an error; uploadBytes behaves the same way.
        if (userInfo == null) {
            return;
        }
        UpdateInfo info = new UpdateInfo(userInfo.getUserName());
        info.setNickName(value);
        AccountPlatform.updateUserInfo(userInfo,
                info, new TextUploadCallback(this, value, callback));
    }

    @Override
    public void uploadBytes(byte[] data, ResultCallback<?> callback) {
        com.iflytek.drip.passport.sdk.model.UserInfo userInfo = session.getOriginalUserInfo();
        if (userInfo == null) {
            return;
        }
        UpdateInfo info = new UpdateInfo(userInfo.getUserName());
        info.setFigureData(data);
        AccountPlatform.updateUserInfo(userInfo,
                info, new BytesUploadCallback(this, callback));
    }
}
