/*
 * Gives the transport an empty CommonParams base and a new PbRequestLogger for each request; that
 * logger holds the envelope that is serialized and logged.
 */
package com.iflytek.drip.passport.sdk.pb.transport;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.network.protobuf.RequestData;
import com.iflytek.ys.core.network.protobuf.RequestDataFactory;

/**
 * Pb网络请求工厂类
 */

public class PbRequestFactory implements RequestDataFactory<ContentProtos.CommonParams, ContentProtos.Request> {
	
	@Override
	public ContentProtos.CommonParams createBase() {
		// Delegates, so both methods return a new, empty message on each call.
		return createBaseRequest();
	}
	
	public ContentProtos.CommonParams createBaseRequest() {
		return new ContentProtos.CommonParams();
	}

	@Override
	public RequestData<ContentProtos.CommonParams, ContentProtos.Request> createRequestData() {
		// A new instance per call, so requests never share an envelope.
		return new PbRequestLogger();
	}
}
