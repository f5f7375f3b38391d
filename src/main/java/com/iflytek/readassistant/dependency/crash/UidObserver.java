/*
 * Listens for UidManager results on behalf of a UidCrashHelper. A successful result passes the uid
 * to the owner's setUserId, and errors are ignored.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.log.SdkLog;

class UidObserver implements UidManager.UidListener {
    final UidCrashHelper owner;

    UidObserver(UidCrashHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error, String errorMsg) {

    }

    @Override
    public void onResult(AnonyLoginInfo loginInfo) {
        SdkLog.d("ObserveUidCrashHelper", "notify ObserveUidCrashHelper.setUid");
        owner.setUserId(loginInfo.getUid());
    }
}
