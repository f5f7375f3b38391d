// Stand-in for an unidentified string helper (obfuscated a.a.a.f.f; no real name is known, so it
// keeps the name its caller uses): whether a string is empty.
package a.a.a.f;

public class f {

    /** true for null or "". */
    public static boolean d(String s) {
        return s == null || s.length() == 0;
    }
}
