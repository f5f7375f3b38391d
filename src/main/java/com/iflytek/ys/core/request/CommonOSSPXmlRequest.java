package com.iflytek.ys.core.request;

import com.iflytek.ys.core.request.abs.AbsXmlRequest;
import com.iflytek.ys.core.request.http.HttpRequest;
import com.iflytek.ys.core.request.urlhandle.IUrlHandler;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;

/**
 * OSSP XML request: the body is <request> holding the base element (getBaseParam()) and the
 * param, sent to the url with the command, the request time and the protocol version
 * appended (see OsspUrls), then passed through the url handler if one is set.
 */
public abstract class CommonOSSPXmlRequest extends AbsXmlRequest {

	private String mProtocolVersion;
	private IUrlHandler mUrlHandler;

	public abstract XmlElement getBaseParam();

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
	protected XmlDoc packBaseParam(XmlDoc param) throws Exception {
		if (getBaseParam() != null) {
			param.getRoot().addSubElement(getBaseParam());
		}
		return param;
	}
}
