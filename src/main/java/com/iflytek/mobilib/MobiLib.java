/*
 * Loads two native libraries once, then exposes one native call.
 */
package com.iflytek.mobilib;

public class MobiLib {

    static {
        // Loaded first so the next library can link against it.
        System.loadLibrary("c++_shared");
        System.loadLibrary("EbookConv");
    }

    public static native int convertToEpub(String input, String output);
}
