/*
 * Receives the outcome of an anonymous login and reports it to a UidCacheManager. On a result or
 * an error it first clears the owner's requesting flag. A non-empty uid is then stored and the
 * owner's callback gets onUidReady, while an error, a null result or an empty uid gets onUidBusy.
 * The owner's callback may be null, and then only the flag and the uid change.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.text.TextUtils;

import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class AnonLoginCallback implements ResultCallback2<AnonyLoginInfo> {
    final UidCacheManager owner;

    AnonLoginCallback(UidCacheManager uidCacheManager) {
        this.owner = uidCacheManager;
    }

    /**
     * A cancel is ignored.
     */
    @Override
    public void onCancel(long progress) {
    }

    @Override
    public void onError(String errcode, String errMsg, long sessionId) {
        this.owner.setRequesting(false);
        if (this.owner.callback != null) {
            this.owner.callback.onUidBusy();
        }
    }

    @Override
    public void onResult(AnonyLoginInfo anonyLoginInfo, long sessionId) {
        // the anonymous login request has finished
        this.owner.setRequesting(false);
        if (anonyLoginInfo != null) {
            SdkLog.debug("UidCacheUtil", "onAnonlogin info = "
                    + anonyLoginInfo.toString());
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the cached uid
            // untouched.
            if (TextUtils.isEmpty(anonyLoginInfo.getUid())) {
                if (this.owner.callback != null) {
                    this.owner.callback.onUidBusy();
                }
                return;
            }
            this.owner.setUid(anonyLoginInfo.getUid());
            if (this.owner.callback != null) {
                this.owner.callback.onUidReady();
                return;
            }
            return;
        }
        SdkLog.debug("UidCacheUtil", "onAnonlogin result is empty");
        if (this.owner.callback != null) {
            this.owner.callback.onUidBusy();
        }
    }
}
