package com.iflytek.ys.core.network.protobuf;

/**
 * The body of a protobuf request: the common base params and the request's own param, written
 * out together by toByteArray().
 */
public interface RequestData<BASE, PARAM> {

	RequestData<BASE, PARAM> setBase(BASE base);

	RequestData<BASE, PARAM> setParam(PARAM param);

	/**
	 * A readable form of the base and the param, for logs.
	 */
	String toLogString();

	byte[] toByteArray();
}
