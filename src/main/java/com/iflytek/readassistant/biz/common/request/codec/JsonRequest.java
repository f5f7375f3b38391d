/*
 * JSON codec for CodecRequest: the parameter must be a JSONObject, which is serialized to UTF-8
 * bytes. The response bytes are read as UTF-8 text and parsed into a JSONObject.
 */
package com.iflytek.readassistant.biz.common.request.codec;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONObject;

/**
 * json格式传输实现类
 */
public abstract class JsonRequest extends CodecRequest {
	@Override
	protected byte[] encode(Object param) throws Exception {
		// A param that is not a JSONObject throws ClassCastException, which send catches and
		// reports as a failure.
		return encodeJson((JSONObject) param);
	}
	
	@Override
	protected Object decode(byte[] body) throws Exception {
		return decodeJson(body);
	}
	
	protected byte[] encodeJson(JSONObject param) throws Exception {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final request param = " + param);
		}
		
		// A null object yields a null body.
		return param != null ? StringUtils2.getBytes(param.toString(), ENCODING)
				: null;
	}
	
	protected JSONObject decodeJson(byte[] body) throws Exception {
		JSONObject result = new JSONObject(new String(body, ENCODING));
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "result = " + result);
		}
		return result;
	}
}
