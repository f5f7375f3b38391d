/*
 * Two-way result contract: one JSON object on success, another on failure.
 */
package com.iflytek.account.callback;

import org.json.JSONObject;

public interface ResultCallback {

    void onSuccess(JSONObject json);
    void onFailure(JSONObject json);

}
