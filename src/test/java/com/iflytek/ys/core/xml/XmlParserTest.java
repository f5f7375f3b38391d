/*
 * Checks that an element tree built with XmlDocument and XmlUtils comes back intact through
 * XmlWriter and XmlParser, and how parseValues answers a list of names.
 */
package com.iflytek.ys.core.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource XML of the offline voices goes through this parser and writer. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    @Test
    public void writtenDocumentParsesBack() {
        XmlDocument doc = new XmlDocument();
        XmlElement root = doc.createRoot("resource");
        XmlElement item = root.addChild("item");
        item.putAttribute("id", "xiaoyan");
        XmlUtils.setChildText(item, "name", "小燕");

        // The asserts below pass only if the attribute and the child text both survive writing and
        // parsing again.
        XmlDocument back = XmlParser.parseXml(XmlWriter.writeDocument(doc));

        XmlElement parsed = XmlUtils.getChild(back.getRoot(), "item");
        assertEquals("xiaoyan", parsed.getAttribute("id").getValue());
        assertEquals("小燕", XmlUtils.getChildText(parsed, "name"));
    }

    @Test
    public void parseValuesReadsEachNameAndNullForMissing() {
        // Results follow the order of the requested names, not the document: "c" has no element,
        // so [1] is null and "b" lands at [2].
        String[] values = XmlParser.parseValues("<r><a>1</a><b>3</b></r>", new String[] {"a", "c", "b"});
        assertEquals("1", values[0]);
        assertNull(values[1]);
        assertEquals("3", values[2]);
    }
}
