package com.iflytek.readassistant.biz.userprofile.sync;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.ys.core.callback.ResultCallback;

class TextUploadCallback implements LoginCallback {

    final ProfileSyncImpl owner;
    /**
     * Holds the text passed to uploadText (the new nickname), which onLoginSuccess hands to
     * setUid; setUid writes it as the nickname of the session user and of the passport copy.
     */
    final String uid;
    final ResultCallback callback;

    TextUploadCallback(ProfileSyncImpl owner, String uid, ResultCallback callback) {
        this.owner = owner;
        this.uid = uid;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(AccountAndUserInfo info) {
        // The new nickname is in the session before the caller is notified; the rest of the
        // profile is refreshed from the passport result only after it.
        owner.session.setUid(uid);
        if (callback != null) {
            callback.onResult(null, 0);
        }

        if (info != null) {
            UserInfo userInfo = ProtoEntityParseUtils.parseAccountToUserInfo(info.getAccountInfo());
            owner.session.updateFromPassport(userInfo);
            AccountPlatform.setCacheUserInfo(userInfo);
        }
    }

    @Override
    public void onLoginFailure(String errCode, String errMsg) {
        if (callback != null) {
            callback.onError(errCode, errMsg, 0);
        }
    }
}
