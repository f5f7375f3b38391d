package com.iflytek.ys.core.request.baseparam;

import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

/**
 * Base params as a "base" element, one child element per name holding its value.
 */
class XmlBaseParamBuilder extends AbsBaseParamBuilder<XmlElement> {

	@Override
	protected XmlElement newBaseParam() {
		return new XmlElement("base");
	}

	@Override
	protected void putKeyValue(XmlElement base, String name, String value) {
		XmlUtils.addSubNode(base, name, value);
	}
}
