/*
 * Constants for the adapter's item view types, plus the fixed item id used for list position zero.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

public interface ViewTypes {
  public static final int HEADER_ITEM_ID = 1024;
  public static final int TYPE_ADS = 2;
  public static final int TYPE_BROWSER = 0;
  public static final int TYPE_RELATED_NEWS = 1;
}
