/*
 * Entry kinds that a settings popup can show, including the sort options.
 */
package com.iflytek.readassistant.biz.settings.popup;

/**
 * 弹窗条目类型
 */

public enum PopupItemType {

    NIGHT_MODE_SET, FONT_SIZE_SET,
    MANAGE_ARTICLE,READ_HISTORY,
    SORT_DATE,SORT_SIZE,SORT_TYPE,SORT_NAME;//通用排序类型
}
