/*
 * Hands out the database-backed history list; callers see it only through the HistoryList
 * interface.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.history.api.HistoryList;

/**
 * Description: 列表创建
 */
public class HistoryListFactory {

    public static HistoryList create() {
        return new HistoryListDbImpl();
    }

}
