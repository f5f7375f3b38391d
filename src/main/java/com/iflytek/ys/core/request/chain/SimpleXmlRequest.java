/*
 * XML request used by the chain builder. It stores cmd, tag and the base param element, and
 * returns them through overridden CommonOSSPXmlRequest getters. It implements IRequestAction so
 * the chain wrapper can start it.
 */
package com.iflytek.ys.core.request.chain;

import com.iflytek.ys.core.request.CommonOSSPXmlRequest;
import com.iflytek.ys.core.request.chain.interfaces.IRequestAction;
import com.iflytek.ys.core.request.chain.interfaces.IRequestConfig;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;

/**
 * 简化构建类 XML请求， 请求前必须维护Cmd，Tag，BaseParam三项属性
 */
final class SimpleXmlRequest extends CommonOSSPXmlRequest
		implements
		IRequestConfig<XmlElement, XmlElement, XmlDoc, XmlDoc>,
		IRequestAction<XmlElement> {
	private XmlElement mBaseParam;
	private String mCmd = "";
	/**
	 * Used as the tag until setTag receives a non-null value.
	 */
	private String mTag = "SimpleJsonRequest";

	@Override
	public XmlElement getBaseParam() {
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
	public void setBaseParam(XmlElement baseParam) {
		mBaseParam = baseParam;
	}

	@Override
	public void setCmd(String cmd) {
		// Null is ignored; mCmd then keeps its empty default or its last value.
		if (cmd == null)
			return;
		mCmd = cmd;
	}

	@Override
	public void setTag(String tag) {
		if (tag == null)
			return;
		mTag = tag;
	}
}
