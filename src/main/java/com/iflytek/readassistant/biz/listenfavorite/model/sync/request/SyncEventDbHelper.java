package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfo;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.data.impl.sync.LocalDBDaoSessionCreator;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import java.util.List;

import org.a.a.a_2;
import org.a.a.e.g;

/**
 * 同步事件DB操作类
 */

public class SyncEventDbHelper extends AbstractSyncDbHelper<Long, SyncEventItem, SyncEventDbInfo> {

    /**
     * Maps SyncEventItem to and from SyncEventDbInfo rows, keyed by the event's Long id.
     */
    public SyncEventDbHelper(Context context) {
        super(context);
    }

    @Override
    protected a_2<SyncEventDbInfo, Long> createDAO() {
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getSyncEventDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(g<SyncEventDbInfo> queryBuilder, Long eventId) {
        // 按eventId查数据
        queryBuilder.a(SyncEventDbInfoDao.Properties.Id.a(eventId)).a();
    }

    @Override
    protected void buildQueryListCondition(g<SyncEventDbInfo> queryBuilder, List<Long> idList) {
        // 按key查数据
        queryBuilder.a(SyncEventDbInfoDao.Properties.Id.a(idList)).a();
    }

    /**
     * Returns null for a null row. The same five fields are copied here and in transferToDbData,
     * so a new column has to be added in both places.
     */
    @Override
    protected SyncEventItem parseFromDBData(SyncEventDbInfo queryResult) {
        if (queryResult == null) {
            return null;
        }

        SyncEventItem syncEventItem = new SyncEventItem();
        syncEventItem.setId(queryResult.getId());
        syncEventItem.setSyncType(queryResult.getSync_type());
        syncEventItem.setInvalidCount(queryResult.getInvalid_count());
        syncEventItem.setSyncData(queryResult.getSync_data());
        syncEventItem.setTime(queryResult.getTime());

        return syncEventItem;
    }

    /**
     * Returns null for a null item; otherwise it builds a new row object from the item's fields.
     */
    @Override
    protected SyncEventDbInfo transferToDbData(SyncEventItem syncEventItem) {
        if (syncEventItem == null) {
            return null;
        }

        SyncEventDbInfo syncEventDbInfo = new SyncEventDbInfo();
        syncEventDbInfo.setId(syncEventItem.getId());
        syncEventDbInfo.setSync_type(syncEventItem.getSyncType());
        syncEventDbInfo.setSync_data(syncEventItem.getSyncData());
        syncEventDbInfo.setInvalid_count(syncEventItem.getInvalidCount());
        syncEventDbInfo.setTime(syncEventItem.getTime());

        return syncEventDbInfo;
    }

    @Override
    protected boolean isDbDataMatchParam(SyncEventDbInfo dbData, Long eventId) {
        return dbData.getId() == eventId;
    }

    /**
     * Returns null for a null item; otherwise it looks up the stored row by the item's id.
     */
    @Override
    public SyncEventDbInfo queryDbData(SyncEventItem syncEventItem) {
        if (syncEventItem == null) {
            return null;
        }
        long id = syncEventItem.getId();
        return mDbDao.queryBuilder().a(SyncEventDbInfoDao.Properties.Id.a(id)).c();

    }



}
