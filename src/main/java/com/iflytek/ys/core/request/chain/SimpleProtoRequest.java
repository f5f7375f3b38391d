/*
 * Protobuf request used by the chain builder. It stores cmd, tag and base param for the
 * CommonOSSPProtoRequest getters it overrides, and creates each protobuf request body through the
 * IPBAbility given at construction.
 */
package com.iflytek.ys.core.request.chain;

import com.iflytek.ys.core.request.CommonOSSPProtoRequest;
import com.iflytek.ys.core.request.chain.interfaces.IRequestAction;
import com.iflytek.ys.core.request.chain.interfaces.IRequestConfig;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;
import com.iflytek.ys.core.request.pbinterfaces.IPBRequest;

/**
 * 简化构建类 Proto请求类 请求前必须维护Tag，Cmd，BaseParam，PBAbility四项属性
 */
final class SimpleProtoRequest<BASE, PARAM, RESULT> extends
		CommonOSSPProtoRequest<BASE, PARAM, RESULT> implements
		IRequestConfig<BASE, PARAM, IPBRequest<BASE, PARAM>, RESULT>,
		IRequestAction<PARAM> {
	private BASE mBaseParam;
	private String mCmd = "";
	private String mTag = "SimpleProtoRequest";
	private IPBAbility<BASE, PARAM> mPBAbility;

	SimpleProtoRequest(Class<RESULT> resultClazz, IPBAbility<BASE, PARAM> ability) {
		// The result class is handed to the superclass; only the ability is kept here.
		super(resultClazz);
		mPBAbility = ability;
	}

	@Override
	public BASE getBaseParam() {
		return mBaseParam;
	}

	@Override
	public String getCmd() {
		return mCmd;
	}

	@Override
	protected String getTag() {
		return mTag;
	}

	@Override
	protected IPBRequest<BASE, PARAM> newPBRequest() {
		// Delegates entirely to the ability passed in the constructor, so the created request's
		// BASE and PARAM types match that ability's.
		return mPBAbility.newPBRequest();
	}

	@Override
	public void setBaseParam(BASE baseParam) {
		mBaseParam = baseParam;
	}

	@Override
	public void setCmd(String cmd) {
		// A null cmd is ignored, keeping the previous value, which is empty by default.
		if (cmd == null)
			return;
		mCmd = cmd;
	}

	@Override
	public void setTag(String tag) {
		// A null tag is ignored, keeping the previous tag.
		if (tag == null)
			return;
		mTag = tag;
	}

}
