package com.iflytek.readassistant.biz.column.ui;

/**
 * 栏目页类型，分主页和历史页
 */
public enum ColumnPageType {

    /**
     * 栏目主页
     */
    home,

    /**
     * 历史页
     */
    history,
}
