/*
 * Parses an XML string into an XmlDoc tree of XmlElement nodes with Android's pull parser, and can
 * also pull the text of chosen tags without building a tree. parse first checks a one-entry static
 * cache keyed by the exact input string. It then recurses through parserXmlTag from each top-level
 * start tag and caches the result only if no exception occurs. Parse, I/O and null-pointer
 * exceptions are printed and swallowed, so callers get a partly filled or empty result instead.
 */
package com.iflytek.ys.core.util.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
	private static final String DEFALT_CHARSET = "utf-8";

	/**
	 * This field and mLastXmlStr make up the one-entry cache, and they are read and written only
	 * inside the synchronized getCache and setCache.
	 */
	private static XmlDoc mLastXmlDoc = null;

	private static String mLastXmlStr = null;

	private static synchronized XmlDoc getCache(String string) {
		if (mLastXmlStr != null && mLastXmlStr.equals(string)) {
			return mLastXmlDoc;
		}
		return null;
	}

	public static String[] getElementText(String strXML, String[] tags) {
		if(null == tags) return null;
		String[] retStr = new String[tags.length];
		XmlPullParser xmlpullParser = Xml.newPullParser();
		ByteArrayInputStream inputStream = null;
		try {
			inputStream = new ByteArrayInputStream(strXML.getBytes());
			xmlpullParser.setInput(inputStream, DEFALT_CHARSET);
			int eventType = xmlpullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = xmlpullParser.getName();
				if (name == null || name.length() <= 0) {
					eventType = xmlpullParser.next();
					continue;
				}
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Every start tag is checked against every requested tag. For tags {"a","b"}
					// and <r><a>1</a><b>2</b></r>, slot 0 gets "1", and the match on the last tag
					// returns ["1","2"] at once. Tags that never appear stay null.
					for (int i = 0; i < tags.length; i++) {
						if (name.equals(tags[i])) {
							retStr[i] = getTextValue(xmlpullParser, tags[i]);
							if (i == tags.length - 1)
								return retStr;
						}
					}
					break;
				}
				eventType = xmlpullParser.next();
			}
			inputStream.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return retStr;
	}

	/**
	 * Moves forward to the first TEXT event and returns its text, which may be whitespace or text
	 * inside a nested child. It returns null if the end tag named s comes first, as in <a></a>.
	 */
	private static String getTextValue(XmlPullParser xmlpullParser,String s) throws XmlPullParserException, IOException {
		for (;;) 
		{
			if (xmlpullParser.getEventType() == XmlPullParser.TEXT)
				break;
			if (xmlpullParser.getName() != null && xmlpullParser.getName().equals(s) && xmlpullParser.getEventType() == XmlPullParser.END_TAG)
				return null;
			xmlpullParser.next();
		}
		if (xmlpullParser.getEventType() == XmlPullParser.TEXT)
			return xmlpullParser.getText();
		return null;
	}

	public static XmlDoc parse(String string) {
		XmlDoc xmlDoc = getCache(string);
		if (xmlDoc != null) {
			// A cache hit returns the same XmlDoc instance handed out before, so a caller's edits
			// to it show up in later parses of the same string.
			return xmlDoc;
		}

		xmlDoc = new XmlDoc();
		XmlPullParser xmlpullParser = Xml.newPullParser();
		ByteArrayInputStream inputStream = null;
		try {
			inputStream = new ByteArrayInputStream(string.getBytes());
			xmlpullParser.setInput(inputStream, DEFALT_CHARSET);
			int eventType = xmlpullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					xmlDoc.addRoot(xmlpullParser.getName());
					parserXmlTag(xmlpullParser, xmlDoc.getRoot());
					break;
				}
				eventType = xmlpullParser.next();
			}

			setCache(xmlDoc, string);
			inputStream.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return xmlDoc;
	}

	private static void parserXmlAttribute(XmlPullParser xmlpullParser,
			XmlElement e) {

		int count = xmlpullParser.getAttributeCount();
		for (int i = 0; i < count; i++) {
			e.addAttribute(xmlpullParser.getAttributeName(i),
					xmlpullParser.getAttributeValue(i));
		}

	}

	/**
	 * The parser must be on a START_TAG. Child tags recurse and use up their own end tags, so the
	 * first END_TAG seen here closes e. Each TEXT event overwrites the value, so <a>x<b/>y</a>
	 * leaves a with the value "y".
	 */
	private static void parserXmlTag(XmlPullParser xmlpullParser, XmlElement e)
			throws XmlPullParserException, IOException {

		parserXmlAttribute(xmlpullParser, e);

		int eventType = xmlpullParser.next();
		while (eventType != XmlPullParser.END_TAG) {
			switch (eventType) {
			case XmlPullParser.TEXT:
				e.setValue(xmlpullParser.getText());
				break;
			case XmlPullParser.START_TAG:
				parserXmlTag(xmlpullParser,
						e.addSubElement(xmlpullParser.getName()));
				break;
			default:
				break;
			}
			eventType = xmlpullParser.next();
		}
	}

	private static synchronized void setCache(XmlDoc xmlDoc, String string) {
		mLastXmlDoc = xmlDoc;
		mLastXmlStr = string;
	}
}
