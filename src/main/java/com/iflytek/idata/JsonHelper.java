/*
 * Turns the collector's four record types into JSONObjects under short keys such as "tp" and
 * "sid". Primitive fields go through put and are always written, even as 0 or false. String fields
 * go through putOpt, which leaves the key out when the value is null. Failures are logged through
 * Logging under the "Collector" tag before the null return.
 */
package com.iflytek.idata;

import com.iflytek.idata.entity.BootEntity;
import com.iflytek.idata.entity.CloseEntity;
import com.iflytek.idata.entity.ErrorEntity;
import com.iflytek.idata.entity.EventEntity;
import com.iflytek.idata.util.Logging;

import org.json.JSONObject;

import java.util.Map;

/**
 * The JSON form of the collector's records. Each method returns null for null input or when the
 * record cannot be written.
 */
public class JsonHelper {
    private static final String TAG = "Collector";

    public static JSONObject converEventToJson(EventEntity data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("index", data.index);
            // putOpt does nothing for a null value, so an event without an id or type has no "id"
            // or "type" key.
            json.putOpt("id", data.idString);
            json.putOpt("type", data.type);
            // The event's start time goes under "tp", the same key boot uses for its start and
            // close uses for its end.
            json.put("tp", data.startTp);
            json.put("duration", data.duration);
            // "udmap" is written only when the map is set; an empty map still writes "udmap":{}.
            if (data.udMap != null) {
                JSONObject ud = new JSONObject();
                for (Map.Entry<String, String> entry : data.udMap.entrySet()) {
                    // A null key or value in the map is dropped by putOpt instead of failing the
                    // whole event.
                    ud.putOpt(entry.getKey(), entry.getValue());
                }
                json.put("udmap", ud);
            }
            return json;
        } catch (Exception e) {
            Logging.e(TAG, "convert event error", e);
            return null;
        }
    }

    public static JSONObject convertErrorToJson(ErrorEntity data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("index", data.index);
            json.putOpt("sid", data.sid);
            json.put("tp", data.startTp);
            json.putOpt("appver", data.appver);
            // Version code, RAM, ROM and foreground are primitives, so they are written even when
            // they are 0 or false.
            json.put("appvercode", data.appVerCode);
            json.put("ram", data.ramSize);
            json.put("rom", data.romSize);
            json.put("foreground", data.foreground);
            json.putOpt("net", data.networkState);
            // apiLevel is a String field, so unlike the numeric fields its key can be missing.
            json.putOpt("api", data.apiLevel);
            json.putOpt("process", data.processName);
            json.putOpt("uid", data.uid);
            json.putOpt("msg", data.msg);
            return json;
        } catch (Exception e) {
            Logging.e(TAG, "convert error error", e);
            return null;
        }
    }

    public static JSONObject converBootToJson(BootEntity data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.putOpt("sid", data.sid);
            json.put("tp", data.startTp);
            return json;
        } catch (Exception e) {
            Logging.e(TAG, "convert boot error", e);
            return null;
        }
    }

    public static JSONObject converCloseToJson(CloseEntity data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.putOpt("sid", data.sid);
            // Close writes its end time under "tp", the same key boot uses for its start. The two
            // are told apart only by which array SendTask puts them in.
            json.put("tp", data.endTp);
            json.put("duration", data.duration);
            return json;
        } catch (Exception e) {
            Logging.e(TAG, "convert close error", e);
            return null;
        }
    }
}
