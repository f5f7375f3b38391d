/*
 * Session listener used by setUid. It writes the given uid as the nickname into both the in-memory
 * user info and the passport-format user info.
 */
package com.iflytek.readassistant.biz.session.user;

import com.iflytek.readassistant.route.common.entities.UserInfo;

class UserInfoUpdater implements UserSessionManager.UserSessionListener {

    final UserSessionManager manager;
    final String uid;

    UserInfoUpdater(UserSessionManager manager, String uid) {
        this.manager = manager;
        this.uid = uid;
    }

    @Override
    public void onUserInfoUpdated(UserInfo info) {
        manager.userInfo.setNickName(uid);
    }

    @Override
    public void onPassportUpdated(com.iflytek.drip.passport.sdk.model.UserInfo source) {
        source.setNickname(uid);
    }
}
