/*
 * Page type codes 0 to 2, with the same values as ViewTypeConstants.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;

public interface PageTypeConstants {

    public static final int TYPE_GUIDE_LINE = 0;

    public static final int TYPE_ARTICLE = 1;

    public static final int TYPE_ADD_ARTICLE = 2;

}
