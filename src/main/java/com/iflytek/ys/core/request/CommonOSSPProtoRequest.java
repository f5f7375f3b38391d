package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.abs.AbsPbRequest;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.pbinterfaces.IPBRequest;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;

/**
 * OSSP protobuf request: the body is the IPBRequest from newPBRequest() holding the base
 * (getBaseParam()) and the param, sent to the url with the command, the request time and the protocol version
 * appended (see OsspUrls), then passed through the url handler if one is set.
 */
public abstract class CommonOSSPProtoRequest<BASE, PARAM, RESULT> extends AbsPbRequest<PARAM, IPBRequest<BASE, PARAM>, RESULT> {

	private String mProtocolVersion;
	private IUrlHandler mUrlHandler;

	public CommonOSSPProtoRequest(Class<RESULT> resultClz) {
		super(resultClz);
	}

	public abstract BASE getBaseParam();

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

	protected abstract IPBRequest<BASE, PARAM> newPBRequest();

	@Override
	protected IPBRequest<BASE, PARAM> preHandleParam(PARAM param) throws Exception {
		IPBRequest<BASE, PARAM> request = newPBRequest();
		request.setBase(getBaseParam());
		request.setParam(param);
		return request;
	}

	@Override
	protected byte[] toByteArray(IPBRequest<BASE, PARAM> request) {
		return request == null ? null : request.toByteArray();
	}
}
