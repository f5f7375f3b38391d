/*
 * Extracts the common result block from a response. It returns null when the object or its base
 * entry is missing; a missing ret_code or ret_desc becomes an empty string through optString.
 */
package com.iflytek.voiceplatform.base.request;

import org.json.JSONObject;

/**
 * 基础返回结果解析器
 */
public class BaseResponseParser {

    public static BaseResponse parse(JSONObject object) {
        if (object == null) {
            return null;
        }

        JSONObject baseObj = object.optJSONObject("base");

        if (baseObj == null) {
            return null;
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.setRetCode(baseObj.optString("ret_code"));
        baseResponse.setDesc(baseObj.optString("ret_desc"));
        return baseResponse;
    }
}
