/*
 * Maps SyncEventItem objects to greenDAO SyncEventDbInfo rows keyed by event id, filling in the
 * hooks AbstractDbHelper calls. Every filter and match parameter is cast to a Long event id, and
 * any other type fails with ClassCastException. Both conversions copy the same five fields, so a
 * row read back matches the item that was stored.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DaoManager;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfo;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 同步事件操作相关DB接口
 */
public class SyncEventItemDao extends AbstractDbHelper {
	
	public SyncEventItemDao(Context context) {
		super(context);
	}

	@Override
	protected AbstractDao<SyncEventDbInfo, Long> createDao() {
		return DaoManager.getDatabase(context).getSyncEventDbInfoDao();
	}
	
	@Override
	protected void applyParamFilter(QueryBuilder builder, Object param) {
		// Only adds an id equality condition and builds the query. How the caller then uses the
		// builder decides whether rows are read or deleted.
		deleteById(builder, (Long)param);
	}
	
	@Override
	protected boolean matchesParam(Object dbItem, Object param) {
		// A null param throws NullPointerException inside isSameId, because equals is called on
		// it.
		return isSameId((SyncEventDbInfo)dbItem, (Long)param);
	}
	
	@Override
	public Object findDbItem(Object item) {
		return queryByItem((SyncEventItem)item);
	}
	
	@Override
	protected Object toDbItem(Object dataItem) {
		return toDbEntity((SyncEventItem)dataItem);
	}
	
	@Override
	protected Object toDataItem(Object dbItem) {
		return toSyncEventItem((SyncEventDbInfo)dbItem);
	}
	
	/** Delete by event id. */
	protected void deleteById(QueryBuilder<SyncEventDbInfo> where, Long eventId) {
		where.where(SyncEventDbInfoDao.Properties.id.eq(eventId)).build();
	}
	
	@Override
	protected void applyParamListFilter(QueryBuilder builder, List paramList) {
		// Each element of paramList is compared as an event id, so the list should hold Long
		// values.
		builder.where(SyncEventDbInfoDao.Properties.id.in(paramList)).build();
	}
	
	/** DB entity -> SyncEventItem */
	protected SyncEventItem toSyncEventItem(SyncEventDbInfo dbItem) {
		// A null row gives a null item instead of an exception.
		if (dbItem == null) {
			return null;
		}
		// toDbEntity must keep the same column pairs, or stored rows read back into the wrong
		// fields.
		SyncEventItem outItem = new SyncEventItem();
		
		outItem.setEventId(dbItem.getId());
		outItem.setSyncType(dbItem.getSync_type());
		outItem.setInvalidCount(dbItem.getInvalid_count());
		outItem.setSyncData(dbItem.getSync_data());
		outItem.setTime(dbItem.getTime());

		return outItem;
	}
	
	/** SyncEventItem -> DB entity */
	protected SyncEventDbInfo toDbEntity(SyncEventItem inItem) {
		// A null item gives a null entity, so callers must check the result.
		if (inItem == null) {
			return null;
		}
		SyncEventDbInfo outDbItem = new SyncEventDbInfo();
		outDbItem.setId(inItem.getEventId());
		outDbItem.setSync_type(inItem.getSyncType());
		outDbItem.setSync_data(inItem.getSyncData());
		outDbItem.setInvalid_count(inItem.getInvalidCount());
		outDbItem.setTime(inItem.getTime());
		return outDbItem;
	}
	
	/** Whether the entry has the given id */
	protected boolean isSameId(SyncEventDbInfo entry, Long id) {
		// Long.equals compares by value, not identity. A row whose id is null gives false.
		return id.equals(entry.getId());
	}
	
	/** Query */
	public SyncEventDbInfo queryByItem(SyncEventItem item) {
		if (item == null) {
			return null;
		}
		long eventId = item.getEventId();
		
		// greenDAO's unique() returns null when no row matches and throws if more than one does.
		return (SyncEventDbInfo) dao.queryBuilder().where(SyncEventDbInfoDao.Properties.id.eq(Long.valueOf(eventId))).unique();
	}
}
