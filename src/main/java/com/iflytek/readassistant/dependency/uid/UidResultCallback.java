/*
 * Receives the anonymous login outcome for UidManager, clearing the requesting flag first on every
 * path so a later requestUid can send again. A null result or an empty id becomes an error with a
 * local code; a good result stores the id and new-user flag before listeners are told.
 */
package com.iflytek.readassistant.dependency.uid;

import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

class UidResultCallback implements ResultCallback2<AnonyLoginInfo> {
    final UidManager uidManager;

    UidResultCallback(UidManager uidManager) {
        this.uidManager = uidManager;
    }

    @Override
    public void onResult(AnonyLoginInfo anonyLoginInfo, long l) {
        uidManager.setRequesting(false);
        if (anonyLoginInfo == null) {
            // Local codes: 801706 for a null result and 801703 for an empty id; both reach
            // listeners through onError.
            onError("801706", "结果为空", l);
            return;
        }

        String uid = anonyLoginInfo.getUid();
        SdkLog.debug("UidManager", "onResult info = " + anonyLoginInfo);
        if (StringUtils2.isEmpty(uid)) {
            onError("801703", "数据为空", l);
            return;
        }
        // Stored before notifying, so a listener that calls getUid already sees the new id.
        uidManager.uidCache.setUid(uid);
        uidManager.uidCache.setNewUser(anonyLoginInfo.isNewUser());
        uidManager.notifyResult(anonyLoginInfo);
    }

    @Override
    public void onError(String errorId, String errorMsg, long l) {
        SdkLog.debug("UidManager", "onError()| errorCode= " + errorId + " errorDesc= " + errorMsg + " id= " + l);
        uidManager.setRequesting(false);
        uidManager.notifyError(errorId, errorMsg);
    }

    @Override
    public void onCancel(long l) {
        // Cancellation only clears the flag; no listener is notified.
        uidManager.setRequesting(false);
    }
}
