/*
 * Runnable that asks the AccountApi handler to build a request body from the handler's config
 * options and the given JSON, then passes that body, the key and the callback to the handler's
 * doRequest.
 */
package com.iflytek.account;

import com.iflytek.account.listener.AccountCallback;

import org.json.JSONObject;

/**
 * 网络请求任务线程
 */
class RequestTask implements Runnable {

    final AccountApi handler;
    final JSONObject json;
    final String key;
    final AccountCallback callback;

    RequestTask(AccountApi handler, JSONObject json, String nextKey, AccountCallback callback) {
        this.handler = handler;
        this.json = json;
        this.key = nextKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONObject response = handler.buildRequestBody(handler.configOptions, json);
            handler.doRequest(key, response, callback);
        } catch (Exception e) {
            // A failure in building or sending is only printed here; this class does not pass it
            // to the callback.
            e.printStackTrace();
        }
    }

}
