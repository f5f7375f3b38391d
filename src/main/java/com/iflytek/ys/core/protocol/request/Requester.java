package com.iflytek.ys.core.protocol.request;

import com.iflytek.ys.core.network.protobuf.RequestData;

/**
 * Makes the objects a protobuf request is built from: a new, empty base params object, and a new
 * request body to put the base and the param in. Every call gives a new object.
 */
public interface Requester<BASE, PARAM> {

	BASE createBase();

	RequestData<BASE, PARAM> createRequestData();
}
