/*
 * Holds a single int constant, DAY_LISTEN_TYPE, equal to 1.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

public interface DayListenConstants {
    /**
     * 每日听的type
     */
    int DAY_LISTEN_TYPE = 1;
}
