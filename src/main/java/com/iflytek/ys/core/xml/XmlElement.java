package com.iflytek.ys.core.xml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * XmlElement represent a single XmlElement object. A XmlElement is structured
 * by element name, element value, element attributes, and sub elements. the
 * data is structured like this:
 * <element attribute1="attribute value">element value</element>
 * </p>
 * 
 * @see XmlAttribute
 * @see XmlDocument
 * @see XmlWriter
 * @see XmlParser
 */
public class XmlElement {
    /**
     * Keyed by attribute name. Putting a name again replaces the attribute but keeps its original
     * position, since LinkedHashMap order follows first insertion.
     */
    private LinkedHashMap<String, XmlAttribute> attributes = new LinkedHashMap<String, XmlAttribute>();
	private String name;

	/**
	 * Children are grouped by name in the order each name first appeared, so siblings <a/><b/><a/>
	 * are written back as <a/><a/><b/>.
	 */
	private LinkedHashMap<String, List<XmlElement>> subElements = new LinkedHashMap<String, List<XmlElement>>();
	private String value;

	/**
	 * XmlElement constructor. The name string of element is needed.
	 * 
	 * @param name is the element name string.
	 */
	public XmlElement(String name) {
		this.name = name;
	}

	/**
	 * Get the name string of this element.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the value for this element. value is the string representation of the
	 * element value.
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Get the string represent value of this element value.
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Add the attribute with name and value to this element. if the attribute
	 * name has been added, it will overwrite the value.
	 * 
	 * @param name is the attribute name string.
	 * @param value is the attribute value string.
	 * @return XmlAttribute
	 */
	public XmlAttribute putAttribute(String name, String value) {
		XmlAttribute attribute = new XmlAttribute(name, value);
        attributes.put(name, attribute);
        return attribute;
	}
	
	/**
	 * @param name the name of the attribute.
	 * @return the attribute matches the given string name.
	 */
	public XmlAttribute getAttribute(String name){
	    return attributes.get(name);
	}
	
	/**
	 * @return Return an attribute array stored in this element.
	 */
	public LinkedHashMap<String, XmlAttribute> getAttributes() {
		// This is the live map, so changes made through it alter this element.
		return attributes;
	}
	
    /**
     * Remove the attribute which name is key.
     * @param key the name of the attribute
     * @return the removed attribute
     */
    public XmlAttribute removeAttribute(String key){
        return attributes.remove(key);
    }

	/**
	 * Create a child element under this element, and return this child element
	 * as the add result.
	 * 
	 * @param name is the name string of the child element.
	 * @return
	 */
	public XmlElement addChild(String name) {
		XmlElement element = new XmlElement(name);
		List<XmlElement> elements = this.subElements.get(name);
		if (elements == null) {
			// CopyOnWriteArrayList lets a list returned by getChildren be iterated while children
			// are added or removed.
			elements = new CopyOnWriteArrayList<XmlElement>();
			elements.add(element);
		} else {
			elements.add(element);
		}
		// Needed only for a new list; an existing list is already in the map.
		this.subElements.put(name, elements);
		return element;
	}
	
	/**
	 * Add a child element.
	 * @param element the XmlElement to be added.
	 */
	public void addChildElement(XmlElement element) {
		if(element == null) {
			return;
		}
		
		List<XmlElement> elements = this.subElements.get(element.getName());
		if (elements == null) {
			elements = new CopyOnWriteArrayList<XmlElement>();
			elements.add(element);
		} else {
			elements.add(element);
		}
		this.subElements.put(element.getName(), elements);
	}

	/**
	 * Get the child elements with the given element name string name.
	 * 
	 * @param name is the name string of returned element.
	 * @return
	 */
	public List<XmlElement> getChildren(String name) {
		// Null when no child of that name was ever added. After removeChild empties a list, an
		// empty list is returned instead.
		return this.subElements.get(name);
	}
	
	/**
	 * @return the children container of this node.
	 */
	public LinkedHashMap<String, List<XmlElement>> getChildrenMap() {
	    return this.subElements;
	}

	/**
	 * Remove all children with the given name.
	 * 
	 * @param name is the name string of removed element.
	 * @return
	 */
	public List<XmlElement> removeChildren(String name) {
		return this.subElements.remove(name);
	}
	

	/**
	 * Remove the child.
	 * @param element the XmlElement to be removed.
	 * @return true if the element is detached.
	 */
	public boolean removeChild(XmlElement element) {
		if(element == null) {
			return false;
		}
		
		List<XmlElement> elements = this.subElements.get(element.getName());
		if ((elements == null) || elements.isEmpty()) {
			return false;
		} else {
			// XmlElement doesn't override equals, so only that exact instance is removed. The
			// emptied list stays in the map.
			return elements.remove(element);
		}
	}

	
	@Override
	public String toString() {
		return "XmlElement [mName=" + name + ", mValue=" + value
				+ ", mAttribute=" + attributes + ", mSubElements=" + subElements
				+ "]";
	}
}
