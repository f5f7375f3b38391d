/*
 * Contract for handling a JSON object with a next key and for reporting a retry limit.
 */
package com.iflytek.account.callback;

import org.json.JSONObject;

public interface JsonHandler {

    void handleJson(JSONObject json, String nextKey);

    int getMaxRetries();

}
