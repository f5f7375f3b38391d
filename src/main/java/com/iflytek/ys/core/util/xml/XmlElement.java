/*
 * An XML element held in memory, with a name, one text value, attributes keyed by name, and child
 * elements grouped into one list per tag name. XmlParser builds trees of these through
 * addSubElement, addAttribute and setValue, and XmlUtils reads them back through getSubElement.
 * Both maps iterate in the order each name was first added.
 */
package com.iflytek.ys.core.util.xml;

import com.iflytek.ys.core.xml.XmlAttribute;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XmlElement {

	private String mName;
	private String mValue;

	/**
	 * Adding an attribute name that already exists replaces the stored object but keeps the name's
	 * original place in iteration order.
	 */
	private LinkedHashMap<String, XmlAttribute> mAttribute = new LinkedHashMap<String, XmlAttribute>();
	/**
	 * Each list holds every child with one tag name, in the order added, and CopyOnWriteArrayList
	 * lets a caller iterate a list while it is being changed.
	 */
	private LinkedHashMap<String, List<XmlElement>> mSubElements = new LinkedHashMap<String, List<XmlElement>>();

	public XmlElement(String name) {
		mName = name;
	}

	/**
	 * 添加属性
	 * @param name
	 * @param value
	 * @return
	 */
	public XmlAttribute addAttribute(String name, String value) {
		XmlAttribute attr = new XmlAttribute(name, value);
		mAttribute.put(name, attr);
		return attr;
	}

	/**
	 * 添加子节点
	 * @param name
	 * @return
	 */
	public XmlElement addSubElement(String name) {
		XmlElement elem = new XmlElement(name);
		// The first child with a given name creates its list and later ones append to it, so
		// <r><a/><b/><a/></r> gives keys a then b, with two elements in a's list.
		List<XmlElement> list = mSubElements.get(name);
		if (list == null) {
			list = new CopyOnWriteArrayList<XmlElement>();
			list.add(elem);
		} else {
			list.add(elem);
		}
		mSubElements.put(name, list);
		return elem;
	}

	/**
	 * 添加子节点
	 * @param element
	 */
	public void addSubElement(XmlElement element) {
        if(element == null){
            return;
        }
		List<XmlElement> list = mSubElements.get(element.getName());
        if(list == null) {
            list = new CopyOnWriteArrayList<XmlElement>();
            list.add(element);
        } else {
            list.add(element);
        }
        mSubElements.put(element.getName(), list);
	}


	/**
	 * 查找属性
	 * @param name
	 * @return
	 */
	public XmlAttribute getAttribute(String name) {
		return mAttribute.get(name);

	}

	/**
	 * 获取所有属性
	 * @return
	 */
	public LinkedHashMap<String, XmlAttribute> getAttributes() {
		// Returns the live map rather than a copy, so changes made through it change this element.
		return mAttribute;
	}

	/**
	 * 获取节点名称
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * 查找子节点
	 * @param name
	 * @return
	 */
	public List<XmlElement> getSubElement(String name) {
		// Null if no child with this name was ever added, but an empty list if
		// removeSubElement(XmlElement) took out the last one.
		return mSubElements.get(name);
	}

	/**
	 * 获取所用子节点
	 * @return
	 */
	public LinkedHashMap<String, List<XmlElement>> getSubElements() {
		return mSubElements;
	}

	/**
	 * 获取节点值
	 * @return
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * 删除属性
	 * @param name
	 * @return
	 */
	public XmlAttribute removeAttribute(String name) {
		return mAttribute.remove(name);

	}

	/**
	 * 删除子节点
	 * @param name
	 * @return
	 */
	public List<XmlElement> removeSubElement(String name) {
		return mSubElements.remove(name);
	}

    /**
     * 删除子节点
     * @param element
     * @return
     */
    public boolean removeSubElement(XmlElement element) {
        if(element == null){
            return false;
        }
        List<XmlElement> list = mSubElements.get(element.getName());
        if(list == null || list.isEmpty()){
            return false;
        }
        // This class does not override equals, so only that exact instance is removed, and the
        // name's key stays in the map even when its list ends up empty.
        return list.remove(element);
    }

	/**
	 * 设置节点值
	 * @param value
	 */
	public void setValue(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return "XmlElement [mName=" + mName + ", mValue=" + mValue
				+ ", mAttribute=" + mAttribute + ", mSubElements="
				+ mSubElements + "]";
	}

}
