/*
 * Lists the three states a list item can be in.
 */
package com.iflytek.readassistant.biz.detailpage.state;

/**
 * 列表item状态枚举
 */
public enum ItemStatus {
    NORMAL,

    DISABLED,

    SELECTED
}
