package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DaoManager;
import com.iflytek.readassistant.biz.data.db.HistoryListEntry;
import com.iflytek.readassistant.biz.data.db.SyncEventDbInfoDao;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

import java.util.List;

import org.a.a.g.o;

/**
 * 同步事件操作相关DB接口
 */
public class SyncEventItemDao extends AbstractDbHelper {
	
	public SyncEventItemDao(Context context) {
		super(context);
	}

	@Override
	protected org.a.a.a_2<HistoryListEntry, Long> createDao() {
		// Sync events are stored as HistoryListEntry rows, so the mappings below reuse its
		// columns.
		return DaoManager.getDatabase(context).getSyncEventDbInfoDao();
	}
	
	@Override
	protected void applyParamFilter(o builder, Object param) {
		// The param is taken as an event id. Anything other than a Long fails the cast.
		deleteById(builder, (Long)param);
	}
	
	@Override
	protected boolean matchesParam(Object dbItem, Object param) {
		// Same rule: the param must be a Long event id.
		return isSameId((HistoryListEntry)dbItem, (Long)param);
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
		return toSyncEventItem((HistoryListEntry)dbItem);
	}
	
	/** Delete by event id. */
	protected void deleteById(o<HistoryListEntry> where, Long eventId) {
		where.a(SyncEventDbInfoDao.Properties.id.a(eventId)).c();
	}
	
	@Override
	protected void applyParamListFilter(o builder, List paramList) {
		// paramList holds event ids.
		builder.a(SyncEventDbInfoDao.Properties.id.a(paramList)).c();
	}
	
	/** DB entity -> SyncEventItem */
	protected SyncEventItem toSyncEventItem(HistoryListEntry dbItem) {
		if (dbItem == null) {
			return null;
		}
		// Column pairs: id to eventId, bookId to syncType, progress to invalidCount, title to
		// syncData, time to time. toDbEntity must keep the same pairs, or stored rows read back
		// into the wrong fields.
		SyncEventItem outItem = new SyncEventItem();
		
		outItem.setEventId(dbItem.getId());
		outItem.setSyncType(dbItem.getBookId());
		outItem.setInvalidCount(dbItem.getProgress());
		outItem.setSyncData(dbItem.getTitle());
		outItem.setTime(dbItem.getTime());

		return outItem;
	}
	
	/** SyncEventItem -> DB entity */
	protected HistoryListEntry toDbEntity(SyncEventItem inItem) {
		if (inItem == null) {
			return null;
		}
		HistoryListEntry outDbItem = new HistoryListEntry();
		outDbItem.setId(inItem.getEventId());
		outDbItem.setBookId(inItem.getSyncType());
		outDbItem.setTitle(inItem.getSyncData());
		outDbItem.setProgress(inItem.getInvalidCount());
		outDbItem.setTime(inItem.getTime());
		return outDbItem;
	}
	
	/** Whether the entry has the given id */
	protected boolean isSameId(HistoryListEntry entry, Long id) {
		return (entry.getId() == id);
	}
	
	/** Query */
	public HistoryListEntry queryByItem(SyncEventItem item) {
		// A null item gives null without querying.
		if (item == null) {
			return null;
		}
		long eventId = item.getEventId();
		
		// Matches on the event id only; the item's other fields are ignored.
		return (HistoryListEntry) dao.m().a(SyncEventDbInfoDao.Properties.id.a(Long.valueOf(eventId))).k();
	}
}
