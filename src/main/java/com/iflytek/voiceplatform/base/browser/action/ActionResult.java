/*
 * Holds a status and a message, and renders them as a small JSON object for the web side.
 */
package com.iflytek.voiceplatform.base.browser.action;

import org.json.JSONObject;

/**
 * 组件处理一次web调用的结果
 */
public class ActionResult {
    private final String status;
    private final String message;

    public ActionResult(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * {"status": ..., "message": ...}
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out null values, so new ActionResult("Error", null) becomes
            // {"status":"Error"}.
            json.putOpt("status", status);
            json.putOpt("message", message);
        } catch (Exception e) {
        }
        return json.toString();
    }
}
