/*
 * Contract for a converter that turns values of type T into JSON text or an org.json JSONObject,
 * and reads them back.
 */
package com.iflytek.ys.core.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConverter<T> {
    T parse(String str) throws JSONException;
    T fromJsonObject(JSONObject object) throws JSONException;
    JSONObject toJsonObject(T model) throws JSONException;
    String toJsonString(T model) throws JSONException;
}
