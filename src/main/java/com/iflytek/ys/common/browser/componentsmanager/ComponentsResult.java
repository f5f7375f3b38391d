/*
 * Builds the reply string for a component call as {code:...,message:...} with unquoted keys. The
 * code is always passed through JSONObject.quote. A string message is quoted too. Numbers,
 * booleans and JSON values are inserted as raw text, so new ComponentsResult("OK", 3) yields
 * {code:"OK",message:3}.
 */
package com.iflytek.ys.common.browser.componentsmanager;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComponentsResult {

    private String mCode;
    private String mMessage;

    public ComponentsResult() {
        mCode = JSONObject.quote(Components.OK);
        mMessage = JSONObject.quote(Components.OK);
    }

    public ComponentsResult(String code, String message) {
        mCode = JSONObject.quote(code);
        mMessage = JSONObject.quote(message);
    }

    public ComponentsResult(String code, int message) {
        mCode = JSONObject.quote(code);
        // String concatenation gives the plain decimal form; 3 becomes 3, and 1.5f becomes 1.5.
        mMessage = message + "";
    }

    public ComponentsResult(String code, float message) {
        mCode = JSONObject.quote(code);
        mMessage = message + "";
    }

    public ComponentsResult(String code, boolean message) {
        mCode = JSONObject.quote(code);
        mMessage = message + "";
    }

    public ComponentsResult(String code, JSONArray message) {
        mCode = JSONObject.quote(code);
        mMessage = message.toString();
    }

    public ComponentsResult(String code, JSONObject message) {
        mCode = JSONObject.quote(code);
        mMessage = message.toString();
    }

    public String getJSONString() {
        return "{code:" + mCode + ",message:" + mMessage + "}";
    }
}
