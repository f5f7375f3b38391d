/*
 * JSON request used by the chain builder. It only stores cmd, tag and base param and returns them
 * through overridden CommonOSSPJsonRequest getters. It also implements IRequestAction so the chain
 * wrapper can start it.
 */
package com.iflytek.ys.core.request.chain;

import com.iflytek.ys.core.request.CommonOSSPJsonRequest;
import com.iflytek.ys.core.request.chain.interfaces.IRequestAction;
import com.iflytek.ys.core.request.chain.interfaces.IRequestConfig;

import org.json.JSONObject;

/**
 * 简化构建类 Json请求，支持Drip请求。 请求前必须维护Cmd，Tag，BaseParam三项属性
 */
final class SimpleJsonRequest extends CommonOSSPJsonRequest
		implements
		IRequestConfig<JSONObject, JSONObject, JSONObject, JSONObject>,
		IRequestAction<JSONObject> {
	private JSONObject mBaseParam;
	private String mCmd = "";
	private String mTag = "SimpleJsonRequest";

	@Override
	public JSONObject getBaseParam() {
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
	public void setBaseParam(JSONObject baseParam) {
		mBaseParam = baseParam;
	}

	@Override
	public void setCmd(String cmd) {
		// A null cmd is ignored, so the previous value, empty by default, stays.
		if (cmd == null)
			return;
		mCmd = cmd;
	}

	@Override
	public void setTag(String tag) {
		// A null tag is likewise ignored, so the default tag stays in use.
		if (tag == null)
			return;
		mTag = tag;
	}

}
