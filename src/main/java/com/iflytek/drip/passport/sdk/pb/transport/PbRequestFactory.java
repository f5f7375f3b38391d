package com.iflytek.drip.passport.sdk.pb.transport;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.net.proto.RequestFactory;
import com.iflytek.ys.core.net.proto.RequestSerializer;

/**
 * Pb网络请求工厂类
 */

public class PbRequestFactory implements RequestFactory<ContentProtos.CommonParams, ContentProtos.Request> {
	
	@Override
	public ContentProtos.CommonParams newBaseRequest() {
		return createBaseRequest();
	}
	
	/**
	 * Each call returns a new, empty CommonParams, so base parameters are never shared between
	 * requests.
	 */
	public ContentProtos.CommonParams createBaseRequest() {
		return new ContentProtos.CommonParams();
	}

	/**
	 * Each call returns a new serializer, and each one holds its own envelope.
	 */
	@Override
	public RequestSerializer<ContentProtos.CommonParams, ContentProtos.Request> newSerializer() {
		return new PbRequestLogger();
	}
}
