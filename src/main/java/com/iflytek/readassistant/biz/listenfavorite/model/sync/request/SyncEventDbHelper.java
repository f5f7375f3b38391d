/*
 * Converts between sync event items and their greenDAO database rows, matching rows by event id.
 * The base helper drives reads and writes and calls the hooks here: createDAO supplies the data
 * access object, the two condition builders narrow queries, and the parse and transfer methods
 * copy the same five fields in each direction. The mContext and mDbDao fields used here come from
 * the base helper.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfo;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.impl.sync.LocalDBDaoSessionCreator;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 同步事件DB操作类
 */

public class SyncEventDbHelper extends AbstractSyncDbHelper<Long, SyncEventItem, SyncEventDbInfo> {

    public SyncEventDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<SyncEventDbInfo, Long> createDAO() {
        // The DAO is taken from the session built for this helper's context.
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getSyncEventDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(QueryBuilder<SyncEventDbInfo> queryBuilder, Long eventId) {
        // 按eventId查数据
        queryBuilder.where(SyncEventDbInfoDao.Properties.id.eq(eventId)).build();
    }

    /**
     * Filters with an IN clause over the given id list, so ids that have no stored row are simply
     * absent from the result.
     */
    @Override
    protected void buildQueryListCondition(QueryBuilder<SyncEventDbInfo> queryBuilder, List<Long> idList) {
        // 按key查数据
        queryBuilder.where(SyncEventDbInfoDao.Properties.id.in(idList)).build();
    }

    @Override
    protected SyncEventItem parseFromDBData(SyncEventDbInfo queryResult) {
        // A missing row maps to null rather than to an empty item.
        if (queryResult == null) {
            return null;
        }

        SyncEventItem syncEventItem = new SyncEventItem();
        syncEventItem.setEventId(queryResult.getId());
        syncEventItem.setSyncType(queryResult.getSync_type());
        syncEventItem.setInvalidCount(queryResult.getInvalid_count());
        syncEventItem.setSyncData(queryResult.getSync_data());
        syncEventItem.setTime(queryResult.getTime());

        return syncEventItem;
    }

    @Override
    protected SyncEventDbInfo transferToDbData(SyncEventItem syncEventItem) {
        // A null item yields no row, mirroring parseFromDBData.
        if (syncEventItem == null) {
            return null;
        }

        SyncEventDbInfo syncEventDbInfo = new SyncEventDbInfo();
        syncEventDbInfo.setId(syncEventItem.getEventId());
        syncEventDbInfo.setSync_type(syncEventItem.getSyncType());
        syncEventDbInfo.setSync_data(syncEventItem.getSyncData());
        syncEventDbInfo.setInvalid_count(syncEventItem.getInvalidCount());
        syncEventDbInfo.setTime(syncEventItem.getTime());

        return syncEventDbInfo;
    }

    @Override
    protected boolean isDbDataMatchParam(SyncEventDbInfo dbData, Long eventId) {
        // Compares only the id, so two rows with equal ids match even if their other fields
        // differ.
        return eventId.equals(dbData.getId());
    }

    @Override
    public SyncEventDbInfo queryDbData(SyncEventItem syncEventItem) {
        if (syncEventItem == null) {
            return null;
        }
        long id = syncEventItem.getEventId();
        // unique() yields the single row with this id, or null when none is stored.
        return mDbDao.queryBuilder().where(SyncEventDbInfoDao.Properties.id.eq(id)).unique();

    }



}
