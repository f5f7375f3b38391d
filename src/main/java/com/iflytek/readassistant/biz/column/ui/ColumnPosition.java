package com.iflytek.readassistant.biz.column.ui;

/**
 * 栏目所在位置：首页或历史
 */
public enum  ColumnPosition {
    /**
     * 首页
     */
    home,

    /**
     * 历史
     */
    history
}
