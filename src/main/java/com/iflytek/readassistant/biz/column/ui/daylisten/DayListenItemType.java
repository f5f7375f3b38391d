package com.iflytek.readassistant.biz.column.ui.daylisten;

/**
 * listview item类型
 */
public interface DayListenItemType {
    /**
     * 总的类型
     */
    int COUNT = 1;
}
