/*
 * Resumes a request that was waiting for a uid. When the uid is ready it calls sendRequest. When
 * UidCacheManager reports busy, it sends error code 300004 to a freshly created result handler, so
 * the listener sees a failure without any network call.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.ys.core.log.SdkLog;

class RequestUidCallback implements UidCacheManager.UidCallback {

    final AbstractPbRequest request;


    RequestUidCallback(AbstractPbRequest request) {
        this.request = request;
    }

    @Override
    public void onUidReady() {
        SdkLog.debug(request.getRequestName(), "onGetUid() request uid success");

        request.sendRequest();
    }


    @Override
    public void onUidBusy() {
        SdkLog.debug(request.getRequestName(), "onError() request uid fail");

        //直接抛出错误
        request.createHandler().onError("300004", "", -1L);
    }
}
