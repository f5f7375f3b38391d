// Stand-in for an unidentified helper next to the obfuscated EPUB library (a.a.a.c.a; no real
// name is known, so it keeps the name its callers use): the readable text of an HTML page or
// element, one line per paragraph, as the EPUB chapter reader wants it.
package a.a.a.c;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class a_2 {

    /**
     * The element's text: each block element (paragraph, heading, list item, div...) and each
     * &lt;br&gt; starts a new line; spaces inside a line are collapsed; empty lines are dropped.
     * Returns "" for null.
     */
    public static String a(Element element) {
        if (element == null) {
            return "";
        }
        StringBuilder raw = new StringBuilder();
        appendText(element, raw);
        StringBuilder text = new StringBuilder();
        for (String line : raw.toString().split("\n")) {
            String trimmed = line.replaceAll("[\\s\\u00A0]+", " ").trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(trimmed);
        }
        return text.toString();
    }

    /** The text of a whole HTML page (its body), as a(Element) gives it. Returns "" for null. */
    public static String b(String html) {
        if (html == null) {
            return "";
        }
        Element body = Jsoup.parse(html).body();
        return a(body);
    }

    private static void appendText(Node node, StringBuilder out) {
        if (node instanceof TextNode) {
            out.append(((TextNode) node).text());
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }
        Element element = (Element) node;
        String tag = element.tagName();
        if ("script".equals(tag) || "style".equals(tag) || "head".equals(tag)) {
            return;
        }
        boolean breaks = element.isBlock() || "br".equals(tag);
        if (breaks) {
            out.append('\n');
        }
        for (Node child : element.childNodes()) {
            appendText(child, out);
        }
        if (breaks) {
            out.append('\n');
        }
    }
}
