package com.iflytek.ys.core.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * XmlParser is used to parse a raw xml string to a valuable structure data
 * object {@link XmlDocument}. The XmlDocument , element, attributes and content
 * is easily accessible.
 * 
 * @see XmlDocument
 */

public class XmlParser {
    private static final String ENCODING = "utf-8";

    /**
     * Cached xml source string.
     */
    private static String cachedSource;
    /**
     * Cached XmlDocument.
     */
    private static XmlDocument cachedDocument;

    /**
     * 
     * @param xmlSource is the xml source string.
     * @return a structured XmlDocument object.
     */
    public static XmlDocument parseXml(String xmlSource) {
        // if the source string is the same as the cache
        // return cached data.
        XmlDocument document = getCachedDocument(xmlSource);
        // Returns the very instance parsed earlier for an equal string, so changes one caller
        // makes are seen by the next caller passing the same source. Only the most recent source
        // is remembered.
        if (document != null) {
            return document;
        }
        document = new XmlDocument();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            // get an input stream of this string.
            ByteArrayInputStream is = new ByteArrayInputStream(xmlSource
                    .getBytes());
            // set to utf-8 format
            xmlPullParser.setInput(is, ENCODING);

            // start to parse document.
            int eventType;
            eventType = xmlPullParser.getEventType();

            // loop to EOF.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                // Every top-level start tag builds a new root. parseElement consumes everything
                // through the matching end tag.
                case XmlPullParser.START_TAG:
                    // this is the root.
                    document.createRoot(xmlPullParser.getName());
                    parseElement(xmlPullParser, document.getRoot());
                    break;
                }
                eventType = xmlPullParser.next();
            }
            // Reached only when parsing completes. A failed parse returns the partly built
            // document uncached, and a null source fails on getBytes, leaving a document with no
            // root.
            cacheDocument(document, xmlSource);
            is.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return document;
    }
    
    /**
     * Read the text of the first element of each given name.
     * @param xmlSource
     * @param names
     * @return
     */
    public static String[] parseValues(String xmlSource, String[] names) {
        // Null names gives null. A null source fails inside the try and gives an array of nulls.
        if(names ==null){
            return null;
        }
        String[] values = new String[names.length];
        
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            // get an input stream of this string.
            ByteArrayInputStream is = new ByteArrayInputStream(xmlSource
                    .getBytes());
            // set to utf-8 format
            xmlPullParser.setInput(is, ENCODING);

            // start to parse document.
            int eventType;
            eventType = xmlPullParser.getEventType();

            // loop to EOF.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Text and other nameless events are skipped before the switch.
                String key = xmlPullParser.getName();
                if(key == null || key.length() <= 0){
                    eventType = xmlPullParser.next(); 
                    continue;
                }
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                // A later start tag with the same name overwrites the earlier value. The exception
                // is the last entry in names, whose first match ends the parse with the values
                // gathered so far. Duplicate entries in names each receive the value.
                case XmlPullParser.START_TAG:
                    for (int i=0; i<names.length; i++) {
                        if(key.equals(names[i])){
                            values[i] = readText(xmlPullParser, names[i]);
                            
                            if(i == names.length - 1){
                                return values;
                            }
                        }
                    }
                }
                eventType = xmlPullParser.next();
            }
            is.close();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Advances to the first text event or the end tag of name, whichever comes first, and leaves
     * the parser there. An empty element yields null. Whitespace before a child counts as text,
     * e.g. "<a>\n<b>x</b></a>" gives "\n" for a.
     */
    private static String readText(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        do
        {
            int i = parser.getEventType();
            
            if(i == XmlPullParser.TEXT 
                    || (parser.getName() != null && parser.getName().equals(name) 
                            && i == XmlPullParser.END_TAG)){
                break;
            }
            
            i = parser.next();
            
        } while(true);
        
        
        if(parser.getEventType() == XmlPullParser.TEXT){
            return parser.getText();
        }
        return null;
    }

    /**
     * Get a cached object if it anything saved.
     * 
     * @param xmlSource
     * @return XmlDocument
     */
    private synchronized static XmlDocument getCachedDocument(String xmlSource) {
        // A null source never matches, so it always goes through a fresh parse.
        if (cachedSource != null && cachedSource.equals(xmlSource)) {
            return cachedDocument;
        } else {
            return null;
        }
    }

    /**
     * Cache the XmlDocument.
     * 
     * @param document
     * @param xmlSource
     */
    private synchronized static void cacheDocument(XmlDocument document,
            String xmlSource) {
        cachedDocument = document;
        cachedSource = xmlSource;
    }

    /**
     * Parse the element.
     * 
     * @param pullParser
     * @param element
     * @throws XmlPullParserException
     * @throws IOException
     */
    private static void parseElement(XmlPullParser pullParser,
            XmlElement element) throws XmlPullParserException, IOException {

        // Attributes must be read while the parser is still on the start tag, before next() moves
        // past it.
        parseAttributes(pullParser, element);
        int eventType = pullParser.next();

        // Stops at this element's own end tag; nested end tags are consumed by the recursive
        // calls.
        while (eventType != XmlPullParser.END_TAG) {
            switch (eventType) {
            case XmlPullParser.TEXT:
                // Each text event overwrites the value, so with mixed content only the last run
                // survives, e.g. "<a>x<b/>y</a>" gives a the value "y".
                element.setValue(pullParser.getText());
                break;
            case XmlPullParser.START_TAG:
                XmlElement node = element.addChild(pullParser.getName());
                parseElement(pullParser, node);
                break;
            }
            eventType = pullParser.next();
        }
    }
    
    /**
     * Parse the attributes for a xml element node.
     * 
     * @param pullParser
     * @param element
     */
    private static void parseAttributes(XmlPullParser pullParser,
            XmlElement element) {
        int count = pullParser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            // get attribute name from the 
            // xml reader (cursor)
            String attrName = pullParser.getAttributeName(i);
            String attrValue = pullParser.getAttributeValue(i);
            element.putAttribute(attrName, attrValue);
        }
    }
}
