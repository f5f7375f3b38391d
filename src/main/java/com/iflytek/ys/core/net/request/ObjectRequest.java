/*
 * Builds XML requests and parses XML responses. wrapParam places the caller's element under a
 * "request" root, encodeParam serializes the document as UTF-8, and decodeResult parses the UTF-8
 * response into an XmlDocument. Because wrapParam runs first in TypedRequest, encodeParam receives
 * the document built here unless preprocessParam replaces it.
 */
package com.iflytek.ys.core.net.request;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlParser;
import com.iflytek.ys.core.xml.XmlUtils;
import com.iflytek.ys.core.xml.XmlWriter;

/**
 * @ClassName: ObjectRequest
 * @Description: 基于xml请求的类
 */
public abstract class ObjectRequest extends HeaderAwareRequest {

	@Override
	protected byte[] encodeParam(Object customParam) throws Exception {
		return encodeRequest((XmlDocument) customParam);
	}

	@Override
	protected Object wrapParam(Object customParam) throws Exception {
		return createRequestDocument((XmlElement) customParam);
	}

	@Override
	protected Object decodeResult(byte[] result) throws Exception {
		return decodeResponse(result);
	}

	protected XmlDocument createRequestDocument(XmlElement paramElement)
			throws Exception {
		XmlDocument paramDoc = new XmlDocument();
		XmlElement root = paramDoc.createRoot("request");

		// 添加业务参数
		if (paramElement == null) {
			// A null parameter still produces a request root holding a single "param" child.
			root.addChild("param");
		} else {
			root.addChildElement(paramElement);
		}

		return paramDoc;
	}

	protected byte[] encodeRequest(XmlDocument customParam) throws Exception {
		String paramString = null;
		byte[] requestData = null;
		// A null document gives a null body and logs a null parameter string.
		if (customParam != null) {
			paramString = XmlWriter.toXmlString(customParam);
			requestData = StringUtils2.getBytes(paramString, "utf-8");
		}

		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final customParam = " + paramString);
		}

		return requestData;
	}

	protected XmlDocument decodeResponse(byte[] result) throws Exception {
		String resultString = new String(result, "utf-8");

		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "result = " + resultString);
		}

		return XmlParser.parseXml(resultString);
	}

	/**
	 * Helper for subclasses to fill the parameter element, setting the text of the child named key
	 * under param through XmlUtils.
	 */
	protected void putField(XmlElement param, String key, String value) {
		XmlUtils.setChildText(param, key, value);
	}
}
