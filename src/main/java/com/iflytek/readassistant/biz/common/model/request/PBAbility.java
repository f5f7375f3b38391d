/*
 * Factory for the request layer: newPbBaseRequest makes a new BaseRequest and newPBRequest a new
 * PBRequest on every call, so no two requests share a message.
 */
package com.iflytek.readassistant.biz.common.model.request;

import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto.BaseRequest;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto.CustomizedParam;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.request.pbinterfaces.IPBRequest;

/**
 * pb类Ability具体实现
 */
public class PBAbility implements IPBAbility<RequestProto.BaseRequest, RequestProto.CustomizedParam>{

	@Override
	public BaseRequest newPbBaseRequest() {
		return new RequestProto.BaseRequest();
	}

	@Override
	public IPBRequest<BaseRequest, CustomizedParam> newPBRequest() {
		// Each PBRequest creates its own Request message, so two requests never write into the
		// same one.
		return new PBRequest();
	}

}
