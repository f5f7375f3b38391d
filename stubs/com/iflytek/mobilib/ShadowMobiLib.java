/*
 * Robolectric shadow standing in for the native EbookConv library (libEbookConv, libc++_shared)
 * behind MobiLib, which cannot load in a JVM. The static initializer loads nothing, and
 * convertToEpub converts nothing: it answers -1, so the caller takes its failure path.
 */
package com.iflytek.mobilib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MobiLib.class)
public class ShadowMobiLib {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int convertToEpub(String input, String output) {
        return -1;
    }
}
