package com.iflytek.abplan.inter;

import org.json.JSONObject;

/**
 * Result of one plan request: the server's reply, or null when none could be read.
 */
public interface IReqeuestListener
{
    void onSuccess(JSONObject obj);

    void onError(JSONObject obj);
}
