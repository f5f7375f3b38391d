/*
 * XML codec for CodecRequest: the parameter must be an XmlDocument, which is written to a string
 * and then to UTF-8 bytes. The response is read as UTF-8 and parsed back into an XmlDocument.
 * putValue helps subclasses add text children while building the request document.
 */
package com.iflytek.readassistant.biz.common.request.codec;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlParser;
import com.iflytek.ys.core.xml.XmlWriter;

/**
 * xml格式传输实现类
 */

public abstract class ObjectRequest extends CodecRequest {
	@Override
	protected byte[] encode(Object param) throws Exception {
		return encodeObject((XmlDocument)param);
	}
	
	@Override
	protected Object decode(byte[] body) throws Exception {
		return decodeObject(body);
	}
	
	protected byte[] encodeObject(XmlDocument param) throws Exception {
		byte[] body = null;
		String strParam = null;
		
		// A null document yields a null body, and null is what gets logged.
		if (param != null) {
			strParam = XmlWriter.write(param);
			body = StringUtils2.getBytes(strParam, ENCODING);
		}
		
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "final param = " + strParam);
		}
		
		return body;
	}
	
	protected XmlDocument decodeObject(byte[] body) throws Exception {
		String result = new String(body, ENCODING);
		if (SdkLog.isEnabled()) {
			SdkLog.debug(getTag(), "result = " + result);
		}

		// Any exception thrown while parsing propagates to BaseRequest.onResult, which reports it
		// as a failure.
		return XmlParser.parseXml(result);
	}
	
	protected void putValue(XmlElement doc, String key, String value) {
		// Adds a child named key under doc and sets its text to value.
		doc.addChild(key).setValue(value);
	}
}
