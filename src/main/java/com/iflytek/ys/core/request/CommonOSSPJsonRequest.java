package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.abs.AbsJsonRequest;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;

import org.json.JSONObject;

/**
 * OSSP JSON request: the body is {"request": {"cmd": getCmd(), "base": getBaseParam(), "param":
 * param}}, sent to the url with the command, the request time and the protocol version
 * appended (see OsspUrls), then passed through the url handler if one is set.
 */
public abstract class CommonOSSPJsonRequest extends AbsJsonRequest {

	private String mProtocolVersion;
	private IUrlHandler mUrlHandler;

	public abstract JSONObject getBaseParam();

	public abstract String getCmd();

	public void setProtocolVersion(String version) {
		mProtocolVersion = version;
	}

	public void setUrlHandler(IUrlHandler handler) {
		mUrlHandler = handler;
	}

	@Override
	protected String generateRequestUrl(String baseUrl, byte[] requestData, HttpRequest request) throws Exception {
		String url = OsspUrls.build(baseUrl, getCmd(), mRequestTimeStamp, mProtocolVersion);
		return mUrlHandler == null ? url : mUrlHandler.handleUrl(url);
	}

	@Override
	protected JSONObject packBaseParam(JSONObject param) throws Exception {
		JSONObject request = new JSONObject();
		request.put("cmd", getCmd());
		if (getBaseParam() != null) {
			request.put("base", getBaseParam());
		}
		if (param != null) {
			request.put("param", param);
		}
		JSONObject body = new JSONObject();
		body.put("request", request);
		return body;
	}
}
