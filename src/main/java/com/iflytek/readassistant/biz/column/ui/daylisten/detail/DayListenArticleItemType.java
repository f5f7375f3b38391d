/*
 * Integer item-type constants for the daily listen list: the guide type and COUNT.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

/**
 * 每日一听Item type
 */


public interface DayListenArticleItemType {
  public static final int TYPE_DAY_LISTEN_GUIDE= 1;
  public static final int COUNT = 2;
}
