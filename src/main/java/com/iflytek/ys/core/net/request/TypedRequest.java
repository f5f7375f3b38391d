/*
 * Splits body building and response parsing into typed steps. The caller's parameter is wrapped,
 * preprocessed and encoded to bytes, and response bytes are postprocessed and then decoded into
 * the result type. After buildRequestBody, encodedParam holds the preprocessed parameter that was
 * last encoded.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: TypedRequest
 * @Description: 类型化的请求，一般是指基于json或xml格式的请求
 */
public abstract class TypedRequest<PARAM, WRAPPED_PARAM, RESULT> extends
		HttpTask<PARAM, RESULT> {
	protected WRAPPED_PARAM encodedParam;

	@Override
	protected byte[] buildRequestBody(PARAM param, HttpRequest httpRequest) throws Exception {
		WRAPPED_PARAM customParam = wrapParam(param);

		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "request customParam = " + customParam);
		}

		encodedParam = preprocessParam(customParam);

		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final customParam = " + encodedParam);
		}

		return encodeParam(encodedParam);
	}

	@Override
	protected RESULT parseResult(byte[] result, HttpRequest request) throws Exception{
		// postprocessBytes runs before decodeResult so that subclasses such as EncryptableRequest
		// can decrypt the bytes first.
		return decodeResult(postprocessBytes(result));
	}

	/**
	 * 将请求参数转换为二进制形式
	 */
	protected abstract byte[] encodeParam(WRAPPED_PARAM customParam)
			throws Exception;
	
	/**
	 * 将服务端返回的二进制结果，转换为类的对象形式
	 */
	protected abstract RESULT decodeResult(byte[] result) throws Exception;
	
	/**
	 * 对请求参数进行预处理。处理结果传递给{@link #encodeParam(Object)}方法
	 */
	protected WRAPPED_PARAM preprocessParam(WRAPPED_PARAM customParam) throws Exception {
		return customParam;
	}
	
	/**
	 * 对返回结果的二进制进行后处理，比如加密结果的解密处理等。处理结果传递给{@link #decodeResult(byte[])}方法
	 */

	protected byte[] postprocessBytes(byte[] result) throws Exception {
		return result;
	}
	
	protected WRAPPED_PARAM wrapParam(PARAM param) throws Exception {
		// This unchecked cast assumes PARAM and WRAPPED_PARAM are the same type. A mismatch only
		// fails when a later step uses the value.
		return (WRAPPED_PARAM) param;
	}


}
