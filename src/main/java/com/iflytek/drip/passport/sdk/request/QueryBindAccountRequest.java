/*
 * Queries the bound accounts with no extra params; send only runs the uid check and the request
 * under service code 108 with the command searchtaccount.
 */
package com.iflytek.drip.passport.sdk.request;

public class QueryBindAccountRequest extends BaseRequest {
    private static final String TAG = "QueryBindAccountRequest";

    @Override
    public String getTag() {
        return TAG;
    }

    public void send() {
        performRequest();
    }

    @Override
    protected String getServiceCode() {
        return "108";
    }

    @Override
    protected String getCmd() {
        return "searchtaccount";
    }


}
