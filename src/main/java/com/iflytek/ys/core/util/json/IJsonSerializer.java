package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes objects of type T to JSON and reads them back, for types that do not serialize
 * themselves.
 */
public interface IJsonSerializer<T> {

	T parseJson(String json) throws JSONException;

	T parseJson(JSONObject json) throws JSONException;

	JSONObject toJsonObject(T t) throws JSONException;

	String toJsonString(T t) throws JSONException;
}
