package com.iflytek.ys.core.xml;

/**
 * <p>
 * XmlAttribute represent a single Xml attribute object. A XmlAttribute is 
 * structured by two attributes, one is name and other is value.
 * eg: key="value"
 * </p>
 * @see XmlElement
 */

public class XmlAttribute {
	/**
	 * Name and value may be null. XmlWriter skips an attribute when either is null instead of
	 * writing it.
	 */
	private String name;
	private String value;
	
	/**
	 * XmlAttribute constructor. 
	 * 
	 * @param name
	 * @param value
	 */
	public XmlAttribute(String name, String value) {
		setName(name);
		setValue(value);
	}

	/**
	 * Get attribute value string.
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set attribute value.
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Get attribute name string.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set attribute name.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
}
