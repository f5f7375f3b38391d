/*
 * Builds one page of voices from a single response object: the "user_voices" list, a has_more flag
 * and a total count.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.base.request.JsonRequestBuilder.ResponseParser;
import com.iflytek.voiceplatform.model.UserVoice;
import com.iflytek.voiceplatform.model.VoiceListResponse;
import com.iflytek.ys.core.json.JsonUtils;

import org.json.JSONObject;

public class VoiceListParser implements ResponseParser {

    @Override
    public Object parse(JSONObject json) {
        return parseVoiceList(json);
    }

    public VoiceListResponse parseVoiceList(JSONObject json) {
        // A null response gives null, not an empty page.
        if (json == null) {
            return null;
        }
        VoiceListResponse response = new VoiceListResponse();
        response.setVoiceList(JsonUtils.<UserVoice>parseConvertedArrayOpt(json,
                "user_voices", new VoiceSerializer()));
        // Absent fields fall back to false for has_more and 0 for total.
        response.setHasMore(json.optBoolean("has_more"));
        response.setTotal(json.optInt("total"));
        return response;
    }
}
