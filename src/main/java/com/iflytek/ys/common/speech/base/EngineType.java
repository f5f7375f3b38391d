/*
 * Two-value enum; ordinals are 0 for MSC and 1 for DRIP.
 */
package com.iflytek.ys.common.speech.base;

public enum EngineType {
    MSC,
    DRIP
}
