/*
 * Contract for types that write themselves to JSON text or a JSONObject and fill their own fields
 * back from either; JsonUtils creates them through a no-argument constructor.
 */
package com.iflytek.ys.core.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON模型<br>
 */
public interface JsonModel {
    public String toJsonString() throws JSONException;

    public JSONObject toJsonObject() throws JSONException;

    public void fromJsonObject(JSONObject jsonObject) throws JSONException;

    public void fromJsonString(String jsonStr) throws JSONException;
}
