/*
 * Contract for choosing a column by position and reading a list of CardsInfo.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public interface ColumnsSource {
    void selectColumn(int position);

    List<CardsInfo> getColumns();
}
