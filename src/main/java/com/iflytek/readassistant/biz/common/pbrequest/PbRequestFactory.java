/*
 * Supplies the network layer with fresh, empty objects for a protobuf request: a new CommonParams
 * for the base part and a new PbRequestData wrapper, each call returning a separate instance.
 */
package com.iflytek.readassistant.biz.common.pbrequest;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.CommonParams;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos.Request;
import com.iflytek.ys.core.network.protobuf.RequestData;
import com.iflytek.ys.core.network.protobuf.RequestDataFactory;

public class PbRequestFactory implements RequestDataFactory {
	
	@Override
	public Object createBase() {
		return createBaseRequest();
	}

	public CommonParams createBaseRequest() {
		return new CommonParams();
	}

	@Override
	public RequestData<CommonParams, Request> createRequestData() {
		return new PbRequestData();
	}

}
