/*
 * Holds one polyphonic-character rule as a key and value string pair. parseFrom builds a rule from
 * the server's protobuf entry, while parseJson and toJsonObject read and write it as JSON using
 * the "key" and "value" fields.
 */
package com.iflytek.readassistant.biz.speech.entities.polyphony;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.util.json.IJsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端返回的单个多音字配置条目
 */
public class PolyphonyConfigParam implements IJsonSerializable{
	
	/* key */
	private String mKey;
	/* value */
	private String mValue;
	
	/**
	 * 从protobuf CommonResponseProto.PolyphonicParam解析
	 * 
	 * @param param
	 * @return
	 */
	public static PolyphonyConfigParam parseFrom(CommonResponseProto.PolyphonicParam param) {
		// A null entry yields null rather than an empty rule, so callers building lists must skip
		// it.
		if (param == null) {
			return null;
		}
		
		PolyphonyConfigParam polyphonyConfigParam = new PolyphonyConfigParam();
		polyphonyConfigParam.setKey(param.param);
		polyphonyConfigParam.setValue(param.value);
		return polyphonyConfigParam;
	}
	
	/**
	 * getter and setter
	 */
	
	public String getKey() {
		return mKey;
	}

	public void setKey(String key) {
		mKey = key;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

	@Override
	public void parseJson(String jsonString) throws JSONException {
		parseJson(new JSONObject(jsonString));
	}

	@Override
	public void parseJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		
		// optString does not throw on a missing field and fills in its default instead, so a
		// partial object still parses.
		setKey(jsonObject.optString("key"));
		setValue(jsonObject.optString("value"));
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// JSONObject.put with a null value removes the name, so a rule whose key or value is null
		// is written without that field.
		jsonObject.put("key", mKey);
		jsonObject.put("value", mValue);
		return jsonObject;
	}

	@Override
	public String toJsonString() throws JSONException {
		return toJsonObject().toString();
	}

	@Override
	public String toString() {
		return "PolyphonyConfigParam{" +
				"mKey='" + mKey + '\'' +
				", mValue='" + mValue + '\'' +
				'}';
	}
}
