/*
 * Holds three int constants valued 1, 2 and 3 and inherits StoreState's members.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.ys.common.store.value.StoreState;

/**
 * 栏目内容相关
 */
public interface ColumnConstants extends StoreState{

    int VALUE_ONE = 1;

    int VALUE_TWO = 2;

    int VALUE_THREE = 3;
}
