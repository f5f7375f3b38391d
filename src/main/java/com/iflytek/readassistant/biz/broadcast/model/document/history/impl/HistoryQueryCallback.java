/*
 * Sorting hook passed to the play history helper's page query. It adds a descending order on the
 * updateTime column to the given query builder and returns that same builder.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

class HistoryQueryCallback implements QueryTransform {
    final HistoryListDbImpl owner;

    HistoryQueryCallback(HistoryListDbImpl paramHistoryListDbImpl) {
       this.owner = paramHistoryListDbImpl;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> paramO) {
        // Descending order puts the newest row first, which lets the list treat its tail as the
        // oldest entries when trimming.
        paramO.orderDesc(new Property[]{HistoryListDbInfoDao.Properties.updateTime});
        return paramO;
    }
}
