package com.iflytek.ys.core.util.xml;

/**
 * An XML document: one root element, which XmlPacker writes out with the declaration before it.
 */
public class XmlDoc {

	private XmlElement mRoot;

	/**
	 * Makes a root element with the name, replacing any earlier root.
	 */
	public XmlElement addRoot(String name) {
		mRoot = new XmlElement(name);
		return mRoot;
	}

	/**
	 * The root element, or null before addRoot.
	 */
	public XmlElement getRoot() {
		return mRoot;
	}
}
