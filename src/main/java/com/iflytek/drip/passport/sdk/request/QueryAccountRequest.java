/*
 * Searches for an account by third-party id. send requires non-empty topenid and bindtype, adds
 * both as params, and sends under service code 109 with the command searchosspaccount.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

public class QueryAccountRequest extends BaseRequest {
    private static final String TAG = "QueryAccountRequest";

    @Override
    public String getTag() {
        return TAG;
    }

    public void send(String topenid, String bindtype) {
        SdkLog.debug(TAG, "send() topenid = " + topenid + ", bindType = " + bindtype);
        // A failed check reports "-1" through onError and returns early, leaving params untouched
        // and sending no request.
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
        return "109";
    }

    @Override
    protected String getCmd() {
        return "searchosspaccount";
    }

}
