package com.iflytek.drip.passport.sdk.request;

import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.ys.core.log.SdkLog;

// starts the pending request once the uid lookup has finished, whatever its result
class RequestUidCallback implements UidCacheManager.UidCallback {
    /**
     * The request to resume; its url and params are read directly when the send starts.
     */
    final BaseRequest request;

    RequestUidCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void onUidReady() {
        SdkLog.debug(request.getTag(), "onGetUid() request uid success");
        request.startRequest(request.getTag().hashCode(), request.url, request.params);
    }

    @Override
    public void onUidBusy() {
        SdkLog.debug(request.getTag(), "onError() request uid fail");
        // Busy still sends, so the request may go out without a cached uid and addCommonParams
        // then puts an empty uid field.
        request.startRequest(request.getTag().hashCode(), request.url, request.params);
    }
}
