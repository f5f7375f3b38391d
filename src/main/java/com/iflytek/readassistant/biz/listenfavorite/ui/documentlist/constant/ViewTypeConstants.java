/*
 * Row view type codes for DocumentListAdapter; values run 0 to 2, matching its view type count of
 * three as ListView requires.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;

public class ViewTypeConstants {

    public static final int TYPE_GUIDE_LINE = 0;

    public static final int TYPE_ARTICLE = 1;

    public static final int TYPE_ADD_ARTICLE = 2;

}
