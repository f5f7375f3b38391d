/*
 * Holds one heartbeat and turns it into JSON for upload. Null string fields are left out of the
 * JSON, while time is always written.
 */
package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.util.Logging;

import org.json.JSONObject;

/**
 * The periodic "still alive" record of an installation.
 */
public class HeartbeatInfo {
    public String appId;
    public String uid;
    public String appVersion;
    public String channel;
    public String packageName;
    public String osVersion;
    public String model;
    /**
     * Milliseconds since the epoch.
     */
    public long time;

    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            // putOpt adds nothing for a null value, so a field that was never set is missing from
            // the JSON rather than written as null.
            obj.putOpt("appId", appId);
            obj.putOpt("uid", uid);
            obj.putOpt("appVersion", appVersion);
            obj.putOpt("channel", channel);
            obj.putOpt("packageName", packageName);
            obj.putOpt("osVersion", osVersion);
            obj.putOpt("model", model);
            obj.put("time", time);
        } catch (Exception e) {
            // On an error, the log entry is written and the fields added so far are still
            // returned.
            Logging.e("HeartbeatInfo", "toJSONObject error", e);
        }
        return obj;
    }
}
