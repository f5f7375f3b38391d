/*
 * Robolectric shadow standing in for the native anti-tamper library (libantihacker) behind
 * AntiHacker, which cannot load in a JVM. The static initializer loads nothing. It holds no key:
 * getToken gives an empty token and the device checks (sXs, uXu) and the serial number (sn) give
 * empty answers, so every check that needs them refuses.
 */
package com.iflytek.yousheng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AntiHacker.class)
public class ShadowAntiHacker {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getToken(String key, String env) {
        return "";
    }

    @Implementation
    protected static String sXs() {
        return "";
    }

    @Implementation
    protected static String sn() {
        return "";
    }

    @Implementation
    protected static String uXu() {
        return "";
    }
}
