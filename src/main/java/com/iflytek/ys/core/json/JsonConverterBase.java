/*
 * Implements the four JsonConverter methods once, as final null-safe wrappers, so a subclass only
 * supplies readFromJsonObject and writeToJsonObject. Text flows through parse, then
 * fromJsonObject, then readFromJsonObject. Models flow through toJsonString, then toJsonObject,
 * then writeToJsonObject. Empty text, a null object or a null model returns null before either
 * hook runs, so the hooks never receive null.
 */
package com.iflytek.ys.core.json;

import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConverterBase<T> implements JsonConverter<T> {
    @Override
    public final T parse(String str) throws JSONException {
        if (StringUtils2.isEmpty(str)) {
            return null;
        }

        JSONObject object = new JSONObject(str);
        return fromJsonObject(object);
    }

    @Override
    public final T fromJsonObject(JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }

        return readFromJsonObject(object);
    }

    @Override
    public final JSONObject toJsonObject(T model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject object = new JSONObject();
        writeToJsonObject(model, object);
        return object;
    }

    @Override
    public final String toJsonString(T model) throws JSONException {
        if (model == null) {
            return null;
        }

        JSONObject object = toJsonObject(model);
        return object != null ? object.toString() : null;
    }

    /**
     * Receives a non-null model and the empty object that toJsonObject just created; fill that
     * object in place.
     */
    protected abstract void writeToJsonObject(T model, JSONObject object) throws JSONException;

    protected abstract T readFromJsonObject(JSONObject object) throws JSONException;
}
