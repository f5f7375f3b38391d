/*
 * Maps UserVoice to and from a JSON object with thirteen snake_case keys, and JsonUtils uses it
 * for the voice list parsers. The same key constants drive reading and writing, so a change to any
 * key applies to both directions at once.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.model.UserVoice;
import com.iflytek.ys.core.json.JsonConverterBase;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceSerializer extends JsonConverterBase{
    
    /**
     * Each constant is used once in fromJson and once in toJson.
     */
    private static final String VOICE_ID_KEY = "voice_id";
    private static final String VOICE_TYPE_KEY = "voice_type";
    private static final String TASK_ID_KEY = "task_id";
    private static final String BATCH_ID_KEY = "batch_id";
    private static final String USER_ID_KEY = "user_id";
    private static final String VCN_KEY = "vcn";
    private static final String VOICE_NAME_KEY = "voice_name";
    private static final String TRAIN_RET_KEY = "train_ret";
    private static final String VALID_START_TIME_KEY = "valid_start_time";
    private static final String VALID_END_TIME_KEY = "valid_end_time";
    private static final String CREATED_TIME_KEY = "created_time";
    private static final String UPDATED_TIME_KEY = "updated_time";
    private static final String LISTEN_URL_KEY = "listen_url";

    @Override
    protected void writeToJsonObject(Object o, JSONObject jsonObject) throws JSONException {
        toJson((UserVoice) o, jsonObject);
    }

    @Override
    protected Object readFromJsonObject(JSONObject json) throws JSONException {
        return fromJson(json);
    }

    /**
     * Builds a new UserVoice for each JSON element. An absent field leaves no trace, because its
     * default looks the same as a real empty string or zero.
     */
    protected UserVoice fromJson(JSONObject json) throws JSONException {
        // Every field is read with an opt getter, so an absent key never throws. Strings default
        // to "", voice_type and train_ret default to 0, and the four time fields default to 0L.
        UserVoice voice = new UserVoice();
        voice.setVoiceId(json.optString(VOICE_ID_KEY));
        voice.setVoiceType(json.optInt(VOICE_TYPE_KEY));
        voice.setTaskId(json.optString(TASK_ID_KEY));
        voice.setBatchId(json.optString(BATCH_ID_KEY));
        voice.setUserId(json.optString(USER_ID_KEY));
        voice.setVcn(json.optString(VCN_KEY));
        voice.setVoiceName(json.optString(VOICE_NAME_KEY));
        voice.setTrainRet(json.optInt(TRAIN_RET_KEY));
        voice.setValidStartTime(json.optLong(VALID_START_TIME_KEY));
        voice.setValidEndTime(json.optLong(VALID_END_TIME_KEY));
        voice.setCreatedTime(json.optLong(CREATED_TIME_KEY));
        voice.setUpdatedTime(json.optLong(UPDATED_TIME_KEY));
        voice.setListenUrl(json.optString(LISTEN_URL_KEY));
        return voice;
    }

    /**
     * putOpt skips null values, so a null string field is left out of the JSON instead of being
     * written as null, and a later fromJson reads it back as "".
     */
    protected void toJson(UserVoice voice, JSONObject json) throws JSONException {
        json.putOpt(VOICE_ID_KEY, voice.getVoiceId());
        json.putOpt(VOICE_TYPE_KEY, voice.getVoiceType());
        json.putOpt(TASK_ID_KEY, voice.getTaskId());
        json.putOpt(BATCH_ID_KEY, voice.getBatchId());
        json.putOpt(USER_ID_KEY, voice.getUserId());
        json.putOpt(VCN_KEY, voice.getVcn());
        json.putOpt(VOICE_NAME_KEY, voice.getVoiceName());
        json.putOpt(TRAIN_RET_KEY, voice.getTrainRet());
        json.putOpt(VALID_START_TIME_KEY, voice.getValidStartTime());
        json.putOpt(VALID_END_TIME_KEY, voice.getValidEndTime());
        json.putOpt(CREATED_TIME_KEY, voice.getCreatedTime());
        json.putOpt(UPDATED_TIME_KEY, voice.getUpdatedTime());
        json.putOpt(LISTEN_URL_KEY, voice.getListenUrl());
    }
}
