/*
 * Holds one key/value config pair. The pair is built from a PolyphonicParam protobuf message or
 * from JSON, and can be written back out as JSON under the names "key" and "value".
 */
package com.iflytek.readassistant.biz.polyphony.config;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多音字配置实体类
 */
public class PolyphonyConfigParam implements JsonModel {
	private String key;

	private String value;

	/**
	 * A null message gives null; otherwise the message's param field becomes the key and its value
	 * field becomes the value.
	 */
	public static PolyphonyConfigParam from (CommonResponseProto.PolyphonicParam pb) {
		if (pb == null) {
			return null;
		}
		PolyphonyConfigParam model = new PolyphonyConfigParam();
		model.setKey(pb.param);
		model.setValue(pb.value);
		return model;
	}

	public PolyphonyConfigParam() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void fromJsonString(String content) throws JSONException {
		JSONObject object = new JSONObject(content);
		fromJsonObject(object);
	}

	@Override
	public void fromJsonObject(JSONObject json) throws JSONException {
		// A null object leaves both fields unchanged. A missing entry becomes an empty string,
		// because optString returns "" when the name is absent.
		if (json == null) {
			return;
		}

		setKey(json.optString("key"));
		setValue(json.optString("value"));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// JSONObject.put with a null value removes the entry, so a null key or value is left out
		// and reads back as "" through fromJsonObject.
		json.put("key", this.key);
		json.put("value", this.value);
		return json;
	}

	@Override
	public String toJsonString() throws JSONException {
		return toJsonObject().toString();
	}

	@Override
	public String toString() {
		return "PolyphonyConfigParam{" +
				"mKey='" + key + '\'' +
				", mValue='" + value + '\'' +
				'}';
	}
}
