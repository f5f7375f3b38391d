package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;

import java.util.List;

import org.a.a.g.o;
import org.a.a.i;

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
    public <DBDATA> o<DBDATA> transform(o<DBDATA> query) {
        // Only the size of ids is used here; its elements are never read.
        query.b(ids.size());
        return query.a(new i[]{SyncEventDbInfoDao.Properties.id});
    }
}
