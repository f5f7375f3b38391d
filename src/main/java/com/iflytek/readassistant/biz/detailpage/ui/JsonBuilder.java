/*
 * Fluent builder that collects key-value pairs and turns them into an org.json JSONObject or its
 * string form. Callers chain create, then put or putList, then toJsonObject or toJsonString.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
  private static final String TAG = "JsonBuilder";
  /**
   * A LinkedHashMap keeps keys in insertion order, so the JSON output lists fields in the order
   * they were put.
   */
  private HashMap<String, Object> fields = new LinkedHashMap();

  private JsonBuilder() {
  }

  public static JsonBuilder create() {
    return new JsonBuilder();
  }

  public JsonBuilder put(String str, Object obj) {
    // A null or empty key is dropped silently and the chain continues. A later put with the same
    // key replaces the earlier value.
    if (TextUtils.isEmpty(str)) {
      return this;
    }
    this.fields.put(str, obj);
    return this;
  }

  public JsonBuilder putList(String str, List<?> list) {
    if (TextUtils.isEmpty(str)) {
      return this;
    }
    // The list is wrapped in a JSONArray, so it is serialized as a JSON array and not as a string.
    this.fields.put(str, new JSONArray(list));
    return this;
  }

  public String toJsonString() {
    JSONObject jsonObject = toJsonObject();
    return jsonObject != null ? jsonObject.toString() : null;
  }

  public JSONObject toJsonObject() {
    try {
      JSONObject jSONObject = new JSONObject();
      for (Map.Entry entry : this.fields.entrySet()) {
        jSONObject.put((String) entry.getKey(), entry.getValue());
      }
      return jSONObject;
    } catch (JSONException e) {
      SdkLog.debugWithThrowable("JsonBuilder", "build()", e);
      return null;
    }
  }
}
