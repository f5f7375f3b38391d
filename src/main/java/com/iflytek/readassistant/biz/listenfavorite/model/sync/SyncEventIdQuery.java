/*
 * Rewrites a greenDAO query so it skips as many leading rows as the held list has entries and
 * returns rows sorted by the sync event id column, ascending.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 同步事件id查询执行方法
 */

class SyncEventIdQuery implements QueryTransform {

    final SyncService syncService;

    final List ids;

    SyncEventIdQuery(SyncService syncService, List ids) {
        this.syncService = syncService;
        this.ids = ids;
    }


    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> query) {
        query.offset(ids.size());
        return query.orderAsc(new Property[]{SyncEventDbInfoDao.Properties.id});
    }
}
