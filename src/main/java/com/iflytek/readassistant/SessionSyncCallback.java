/*
 * Receives the server's answer to the session request that AccountListener makes when no sid is
 * stored locally. A GetSessionResponse has its sid written into the UserInfo captured at request
 * time, after which UserSessionManager saves its user info cache.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSessionResponseProto;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

class SessionSyncCallback implements ResultCallback2 {
    final AccountListener owner;
    final UserInfo session;

    SessionSyncCallback(AccountListener owner, UserInfo session) {
        this.owner = owner;
        this.session = session;
    }

    @Override
    public void onResult(Object result, long requestId) {
        // Any other result type, a cancel or an error is dropped with no retry here, and the
        // UserInfo keeps its empty sid.
        if (result instanceof GetSessionResponseProto.GetSessionResponse) {
            GetSessionResponseProto.GetSessionResponse info3 = (GetSessionResponseProto.GetSessionResponse) result;

            session.setSId(info3.sid);

            UserSessionManager.getInstance().saveUserInfoCache();
        }
    }

    @Override
    public void onCancel(long requestId) {

    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {

    }
}
