/*
 * Turns the "user_voices" array of a response into a list of UserVoice through JsonUtils, building
 * a fresh VoiceSerializer on each call to convert the elements.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.base.request.JsonRequestBuilder.ResponseParser;
import com.iflytek.voiceplatform.model.UserVoice;
import com.iflytek.ys.core.json.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class UserVoicesParser implements ResponseParser {
    @Override
    public Object parse(JSONObject json) {
        return parseUserVoices(json);
    }

    public List<UserVoice> parseUserVoices(JSONObject json) {
        return JsonUtils.parseConvertedArrayOpt(json, "user_voices", new VoiceSerializer());
    }


}
