// Stand-in for an unidentified library's start-up call (obfuscated org.b.c, spelled c_2 by its
// caller; no real name is known) that the app makes once at launch. It sets nothing up here.
// The same obfuscated name means jsoup's Jsoup in other files: those callers are pointed at
// org.jsoup.Jsoup, so this class is the start-up call only.
package org.b;

import android.content.Context;

public class c_2 {

    public static void a(Context context) {
    }
}
