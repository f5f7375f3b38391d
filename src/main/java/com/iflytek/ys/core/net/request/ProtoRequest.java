/*
 * Decodes responses into the given message class by calling its static parseFrom(byte[]) through
 * reflection. Subclasses supply encodeProto to build the outgoing body.
 */
package com.iflytek.ys.core.net.request;

import java.lang.reflect.Method;

/**
 * @ClassName: ProtoRequest
 * @Description: 基于PROTO协议格式的请求基类
 */
public abstract class ProtoRequest<PARAM, WRAPPED_PARAM, RESULT> extends
		HeaderAwareRequest<PARAM, WRAPPED_PARAM, RESULT> {
	private Class<RESULT> protoClass;

	public ProtoRequest(Class<RESULT> protoClass) {
		this.protoClass = protoClass;
	}

	@Override
	protected byte[] encodeParam(WRAPPED_PARAM customParam) throws Exception {
		return encodeProto(customParam);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected RESULT decodeResult(byte[] result) throws Exception {

		if (result == null || result.length == 0) {
			return null;
		}
		if(protoClass == null) {
			return null;
		}
		// 通过反射调用proto类的静态parseFrom方法
		Method m = protoClass.getDeclaredMethod("parseFrom", byte[].class);
		Object resultObject = m.invoke(protoClass, result);
		return (RESULT) resultObject;
	}

	protected abstract byte[] encodeProto(WRAPPED_PARAM customParam);

}
