/*
 * Row type codes stored in the IndexedValue index; the adapter creates a guide view for TYPE_GUIDE
 * and an article view otherwise.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

public interface DayListenItemType {

    /**
     * 引导内容
     */
    int TYPE_GUIDE = 1;

    /**
     * 文章
     */
    int TYPE_ARTICLE = 2;
}
