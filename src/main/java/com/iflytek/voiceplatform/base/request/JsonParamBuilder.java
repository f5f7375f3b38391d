/*
 * Fluent builder that collects request parameters into one JSONObject. Every setter checks its
 * key. When the input is rejected or put throws, it logs and stores nothing, then returns this so
 * calls can chain. Setting an existing key again replaces its value. getParams hands out the live
 * object, so setters called afterwards still change what an earlier caller holds.
 */
package com.iflytek.voiceplatform.base.request;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * DESC: json自定义参数设置类
 */
public class JsonParamBuilder {

    private static final String TAG = "JsonCustomParam";

    private JSONObject params;

    private JsonParamBuilder() {
        params = new JSONObject();
    }

    public static JsonParamBuilder create() {
        return new JsonParamBuilder();
    }

    /**
     * Unlike the primitive setters, this one rejects a null value as well as an empty key.
     */
    public JsonParamBuilder setObject(String key, JSONObject value) {
        if (StringUtils2.isEmpty(key) || value == null) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {

            try {
                params.put(key, value);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }
        }
        return this;
    }

    public JsonParamBuilder setStringArray(String key, String... value) {
        // A null or empty varargs array is rejected as a whole, and nothing is stored for the key.
        if (StringUtils2.isEmpty(key) || value == null || value.length <= 0) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            Object param = null;
            // Example: setStringArray("ids", "a") stores the string "a", while
            // setStringArray("ids", "a", "b") stores the array ["a","b"], so readers must accept
            // both shapes.
            if (value.length == 1) {  //只有一项，客户端当做String处理
                param = value[0];
            } else {  //超过一个，当做JsonArray处理
                JSONArray array = new JSONArray();
                for (int i = 0; i < value.length; i++) {
                    array.put(value[i]);
                }
                param = array;
            }
            try {
                params.put(key, param);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }
        }
        return this;
    }

    public JsonParamBuilder setList(String key, List<?> value) {
        // Only the key is checked here. A null list makes the loop throw, the catch below logs it,
        // and the key is left unset.
        if (StringUtils2.isEmpty(key)) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            try {
                JSONArray array = new JSONArray();
                for (Object o : value) {
                    // Null elements are dropped: [1, null, 2] is stored as [1,2], and an empty
                    // list stores [].
                    if (o != null) {
                        array.put(o);
                    }
                }
                params.put(key, array);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }

        }
        return this;
    }

    public JsonParamBuilder setInt(String key, int value) {
        if (StringUtils2.isEmpty(key)) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            try {
                params.put(key, value);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }
        }
        return this;
    }

    public JsonParamBuilder setLong(String key, long value) {
        if (StringUtils2.isEmpty(key)) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            try {
                params.put(key, value);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }
        }
        return this;
    }

    public JsonParamBuilder setDouble(String key, double value) {
        if (StringUtils2.isEmpty(key)) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            try {
                // JSONObject rejects NaN and infinite doubles with a JSONException, so such values
                // end in the catch and the key is not set.
                params.put(key, value);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }
        }
        return this;
    }

    public JsonParamBuilder setBoolean(String key, boolean value) {
        if (StringUtils2.isEmpty(key)) {
            SdkLog.debug(TAG, "setParam()| param is empty");
        } else {
            try {
                params.put(key, value);
            } catch (Exception e) {
                SdkLog.debug(TAG, "setParam()| error happed");
            }

        }
        return this;
    }

    public JSONObject getParams() {
        return params;
    }
}
