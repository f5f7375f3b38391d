/*
 * Creates one OcrAbilityImpl on the first getInstance call and returns it on every later call.
 */
package com.iflytek.ys.common.ocr;

import com.iflytek.ys.common.ocr.api.OcrAbility;

/**
 * Holds the one OcrAbility of the process.
 */
public class OcrAbilityProvider {

    /**
     * Volatile, so the double-checked lock publishes a fully built object and concurrent first
     * calls create only one.
     */
    private static volatile OcrAbility sAbility;

    public static OcrAbility getInstance() {
        if (sAbility == null) {
            synchronized (OcrAbilityProvider.class) {
                if (sAbility == null) {
                    sAbility = new OcrAbilityImpl();
                }
            }
        }
        return sAbility;
    }
}
