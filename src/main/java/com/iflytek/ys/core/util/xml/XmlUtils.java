/*
 * Helpers over XmlElement that add a child with a value or read the first child with a given name,
 * and that do nothing or return null on null arguments.
 */
package com.iflytek.ys.core.util.xml;

import java.util.List;

public class XmlUtils {

	public static void addSubNode(XmlElement parent, String subNodeName, String value) {
		if (parent == null || subNodeName == null) {
			return;
		}
	    // Appends another child even when one with this name already exists.
	    XmlElement subNode = parent.addSubElement(subNodeName);
	    subNode.setValue(value);
	}
	
	public static XmlElement getSubNode(XmlElement parent, String nodeName) {
		if (parent == null || nodeName == null) {
			return null;
		}
		List<XmlElement> nodeList = parent.getSubElement(nodeName);
		if (nodeList == null || nodeList.size() <= 0) {
			return null;
		}
		// Only the first child with this name is used, and any later siblings with the same name
		// are ignored.
		return nodeList.get(0);
	}
	
	public static String getSubValue(XmlElement parent, String tag) {
		if (parent == null || tag == null) {
			return null;
		}
		List<XmlElement> nodeList = parent.getSubElement(tag);
		if (nodeList == null || nodeList.size() <= 0) {
			return null;
		}
		return nodeList.get(0).getValue();
	}

}
