package com.iflytek.ys.core.request.pbinterfaces;

/**
 * A protobuf request: the base request and the request's own param, written out together by
 * toByteArray().
 */
public interface IPBRequest<BASE, PARAM> {

	IPBRequest<BASE, PARAM> setBase(BASE base);

	IPBRequest<BASE, PARAM> setParam(PARAM param);

	/**
	 * A readable form of the base and the param, for logs.
	 */
	String toPrintable();

	byte[] toByteArray();
}
