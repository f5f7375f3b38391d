/*
 * Reads training quota counts from the "user_rights" object of a response into a TrainAuthority,
 * or returns null when that object is missing.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.base.request.JsonRequestBuilder.ResponseParser;
import com.iflytek.voiceplatform.model.TrainAuthority;

import org.json.JSONObject;

public class UserRightsParser implements ResponseParser {

    @Override
    public Object parse(JSONObject json) {
        return parseUserRights(json);
    }

    public TrainAuthority parseUserRights(JSONObject json) {
        JSONObject rightsElement = json.optJSONObject("user_rights");
        if (rightsElement == null) {
            return null;
        }
        TrainAuthority rights = new TrainAuthority();
        // Missing counts become 0. The longs are cast to int, so values outside the int range
        // wrap.
        rights.setTrainTotalTimes((int)rightsElement.optLong("train_total_times"));
        rights.setTrainLeftTimes((int)rightsElement.optLong("train_left_times"));
        return rights;
    }
}
