/*
 * Encodes a JSONObject parameter as UTF-8 JSON text for the request body, and parses UTF-8
 * response bytes back into a JSONObject. It builds on HeaderAwareRequest, so encryption and header
 * signing still apply.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONObject;

/**
 * @ClassName: JsonRequest
 * @Description: 基于json的请求类，
 */
public abstract class JsonRequest extends HeaderAwareRequest {

	@Override
	protected byte[] encodeParam(Object customParam) throws Exception {
		// A parameter that is not a JSONObject throws ClassCastException here, and doStartRequest
		// catches that and dispatches it as an error.
		return encodeJson((JSONObject) customParam);
	}

	@Override
	protected Object decodeResult(byte[] result) throws Exception {
		return decodeJson(result);
	}

	protected byte[] encodeJson(JSONObject customParam) throws Exception {
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final request customParam = " + customParam);
		}

		// A null parameter gives a null body.
		if (customParam != null) {
			String paramJson = customParam.toString();

			return StringUtils2.getBytes(paramJson,
					ENCODING);
		}

		return null;
	}

	protected JSONObject decodeJson(byte[] result) throws Exception {
		String resultJson = new String(result, ENCODING);

		JSONObject resultJO = new JSONObject(resultJson);
		
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "result = " + resultJO);
		}

		return resultJO;
	}
}
