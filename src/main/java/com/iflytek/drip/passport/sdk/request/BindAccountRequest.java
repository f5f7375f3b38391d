/*
 * Binds a third-party account. send requires non-empty topenid and bindtype, adds them as params,
 * and goes through BaseRequest under service code 107 with the command bindtaccount.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

public class BindAccountRequest extends BaseRequest {
    private static final String TAG = "BindAccountRequest";

    @Override
    public String getTag() {
        return TAG;
    }

    public void send(String topenid, String bindtype) {
        SdkLog.debug(TAG, "send() topenid = " + topenid + ", bindType = " + bindtype);
        // Each validation failure reports code "-1" through onError and returns before any param
        // is added, so nothing is sent.
        if (TextUtils.isEmpty(topenid)) {
            SdkLog.debug(TAG, "send() topenid is empty");
            onError("-1", "topenid is empty", null);
            return;
        }
        if (TextUtils.isEmpty(bindtype)) {
            SdkLog.debug(TAG, "send() bindType is empty");
            onError("-1", "bindType is empty", null);
            return;
        }
        addParam("topenid", topenid);
        addParam("bindtype", bindtype);
        performRequest();
    }

    @Override
    protected String getServiceCode() {
        return "107";
    }

    @Override
    protected String getCmd() {
        return "bindtaccount";
    }
}
