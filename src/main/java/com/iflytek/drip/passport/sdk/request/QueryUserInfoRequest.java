/*
 * Looks up account info by username. send accepts only searchType "1" or "2", requires a username
 * only for "1", and sends under service code 111 with the command searchaccountinfo.
 */
package com.iflytek.drip.passport.sdk.request;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

public class QueryUserInfoRequest extends BaseRequest {
    private static final String TAG = "QueryUserInfoRequest";

    @Override
    public String getTag() {
        return TAG;
    }

    public void send(String username, String searchType) {
        SdkLog.debug(TAG, "send() username = " + username + ", type = " + searchType);
        // For example, "3" or null fails with "type is invalid"; "2" with an empty username passes
        // both checks and still calls addParam with that username.
        if (!"2".equals(searchType) && !"1".equals(searchType)) {
            onError("-1", "type is invalid", null);
            return;
        }
        if ("1".equals(searchType) && TextUtils.isEmpty(username)) {
            SdkLog.debug(TAG, "send() username is empty");
            onError("-1", "username is empty", null);
            return;
        }
        addParam("username", username);
        addParam("searchtype", searchType);
        performRequest();
    }

    @Override
    protected String getServiceCode() {
        return "111";
    }

    @Override
    protected String getCmd() {
        return "searchaccountinfo";
    }
}
