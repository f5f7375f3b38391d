// Stand-in for an unidentified helper next to the obfuscated EPUB library of another build
// (a.a.a.d.a, called as a.a.a.c.a is in the other build; no real name is known, so it keeps the
// name its callers use): the readable text of an HTML page or element, one line per paragraph.
package a.a.a.d;

import org.jsoup.nodes.Element;

public class a_2 {

    /** The element's text, one line per paragraph; "" for null. */
    public static String a(Element element) {
        return a.a.a.c.a_2.a(element);
    }

    /** The text of a whole HTML page (its body), one line per paragraph; "" for null. */
    public static String e(String html) {
        return a.a.a.c.a_2.b(html);
    }
}
