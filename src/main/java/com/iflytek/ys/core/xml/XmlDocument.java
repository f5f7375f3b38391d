package com.iflytek.ys.core.xml;

/**
 * <p>
 * XmlDocument is the Xml Document object. The data structure like the following:
 * <?xml version="1.0" encoding="utf-8"?>
 * --> XmlElement
 * </p>
 * 
 * @see XmlElement
 * @see XmlWriter
 */
public class XmlDocument {
	
	/**
	 * Null until createRoot, which replaces any earlier root. After detachRoot, getRoot returns
	 * null again. XmlParser fills it from each top-level start tag.
	 */
	private XmlElement root;
	
	/**
	 * Create a root element named name and point it.
	 * @param name the string
	 * @return the root.
	 */
	public XmlElement createRoot(String name){
		root = new XmlElement(name);
		return root;
	}
	
	/**
	 * Return the root element.
	 * @return
	 */
	public XmlElement getRoot() {
		return root;
	}
	
	/**
	 * Detach the root element.
	 * @return root element.
	 */
	public XmlElement detachRoot() {
		XmlElement rootTemp = root;
		root = null;
		return rootTemp;
	}
	
	/**
	 * Write this document object to a string representation of this object
	 * 
	 * @return xml string for the object dump.
	 */
	public String toString() {
		return XmlWriter.writeDocument(this);
	}
}
