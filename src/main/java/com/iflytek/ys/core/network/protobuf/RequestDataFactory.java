package com.iflytek.ys.core.network.protobuf;

import com.iflytek.ys.core.protocol.request.Requester;

/**
 * Makes the base params and the request body of one kind of protobuf request.
 */
public interface RequestDataFactory<BASE, PARAM> extends Requester<BASE, PARAM> {
}
