package com.iflytek.crashcollect.network;

import org.json.JSONObject;

/**
 * The log server's answer: JSON {"code": "...", "message": "..."}; code "0" means accepted.
 */
public class NetworkResponse {
    private String code;
    private String message;

    public NetworkResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns null when the body is not such a JSON object.
     */
    public static NetworkResponse parse(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            return new NetworkResponse(obj.optString("code", null), obj.optString("message", null));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
