// Stand-in for an unidentified helper (obfuscated a.a.a.d.a in another build of the EPUB library,
// the same helper as a.a.a.c.a there; no real name is known, so it keeps the name its callers
// use): the readable text of an HTML page or element, one line per paragraph.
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
