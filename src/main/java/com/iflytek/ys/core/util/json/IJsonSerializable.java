package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entity that writes itself to JSON and reads itself back: parseJson(toJsonString()) on a new
 * instance gives an equal entity.
 */
public interface IJsonSerializable {

	void parseJson(String jsonString) throws JSONException;

	void parseJson(JSONObject jsonObject) throws JSONException;

	JSONObject toJsonObject() throws JSONException;

	String toJsonString() throws JSONException;
}
