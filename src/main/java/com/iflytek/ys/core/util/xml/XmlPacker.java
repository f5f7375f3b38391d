package com.iflytek.ys.core.util.xml;

import android.util.Xml;

import com.iflytek.ys.core.xml.XmlAttribute;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Writes an XmlDoc to text: the utf-8 declaration, then the root with its attributes, its text and
 * its children, grouped by name in the order the names were first added.
 */
public class XmlPacker {
	private static final String ENCODING = "utf-8";

	/**
	 * A null document, or one without a root, gives null.
	 */
	public static String pack(XmlDoc doc) {
		if (doc == null || doc.getRoot() == null) {
			return null;
		}
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(writer);
			serializer.startDocument(ENCODING, true);
			packElement(serializer, doc.getRoot());
			serializer.endDocument();
		} catch (IOException e) {
			return null;
		}
		return writer.toString();
	}

	private static void packElement(XmlSerializer serializer, XmlElement element) throws IOException {
		String name = element.getName();
		serializer.startTag(null, name);
		LinkedHashMap<String, XmlAttribute> attributes = element.getAttributes();
		if (attributes != null) {
			for (XmlAttribute attribute : attributes.values()) {
				if (attribute != null && attribute.getName() != null && attribute.getValue() != null) {
					serializer.attribute(null, attribute.getName(), attribute.getValue());
				}
			}
		}
		if (element.getValue() != null) {
			serializer.text(element.getValue());
		}
		LinkedHashMap<String, List<XmlElement>> children = element.getSubElements();
		if (children != null) {
			for (List<XmlElement> list : children.values()) {
				if (list == null) {
					continue;
				}
				for (XmlElement child : list) {
					packElement(serializer, child);
				}
			}
		}
		serializer.endTag(null, name);
	}
}
