/*
 * Lists the two speech engine kinds, MSC and DRIP.
 */
package com.iflytek.ys.common.speech.entities;

public enum EngineType {
    MSC,
    DRIP
}
