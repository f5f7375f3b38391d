/*
 * Reads the integer "number" field from a JSON response. optInt gives 0 when the field is absent
 * or not numeric, and a null json throws.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.base.request.JsonRequestBuilder.ResponseParser;

import org.json.JSONObject;

public class CountParser implements ResponseParser {

    private static final String NUMBER_KEY = "number";

    @Override
    public Object parse(JSONObject json) {
        return parseNumber(json);
    }

    public Integer parseNumber(JSONObject json) {
        return json.optInt(NUMBER_KEY);
    }
}
