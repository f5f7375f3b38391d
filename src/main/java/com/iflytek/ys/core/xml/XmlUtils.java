/*
 * Null-safe helpers that write or read the text of a named child element, built on XmlElement's
 * list of children for each name.
 */
package com.iflytek.ys.core.xml;

import java.util.List;

public class XmlUtils {
	public static void setChildText(XmlElement element, String name, String text) {
		if(element == null || name==null){
			return;
		}
		// addChild appends, so calling this twice with one name leaves two children instead of
		// replacing the first child's text.
		XmlElement subElement = element.addChild(name);
		subElement.setValue(text);
	}
	
	public static String getChildText(XmlElement element, String name) {
		if(element == null || name==null){
			return null;
		}
		List<XmlElement> subElements = element.getChildren(name);
		// With several children of this name, only the first one's value is read; a missing list
		// and an empty list both give null.
		if(subElements != null && subElements.size() > 0){
			XmlElement subElement = subElements.get(0);
			return subElement.getValue();
		}
		
		return null;
		
	}
	
	public static XmlElement getChild(XmlElement element, String name) {
	    if(element == null || name==null){
            return null;
        }
        List<XmlElement> subElements = element.getChildren(name);
        if(subElements != null && subElements.size() > 0){
            // Returns the earliest added child with that name.
            return subElements.get(0);
        }
        
        return null;
	}
}
