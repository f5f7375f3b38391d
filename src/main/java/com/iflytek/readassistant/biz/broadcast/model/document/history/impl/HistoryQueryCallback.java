package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;

import org.a.a.g.o;
import org.a.a.i;

/**
 * Passed to queryPage in queryHistories. It adjusts the given query builder and returns that same
 * builder.
 */
class HistoryQueryCallback implements QueryTransform {
    final HistoryListDbImpl owner;

    HistoryQueryCallback(HistoryListDbImpl paramHistoryListDbImpl) {
       this.owner = paramHistoryListDbImpl;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(o<DBDATA> paramO) {
        paramO.b(new i[]{HistoryListDbInfoDao.Properties.c});
        return paramO;
    }
}
