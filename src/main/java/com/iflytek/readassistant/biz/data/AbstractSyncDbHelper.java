/*
 * Gives a generic, synchronous greenDAO helper that converts between a caller-facing DATA type and
 * a DBDATA entity keyed by PARAM. Subclasses supply the DAO, both conversions and the query
 * conditions. The base class wraps every DAO call with null checks, an overridable pre-hook and a
 * catch that logs the exception and swallows it. Writes convert DATA to DBDATA, run the hook, then
 * call the DAO; list writes first drop null entries and run inside one DAO transaction. Reads
 * build a QueryBuilder, let a composer or a subclass condition shape it, and parse each row back,
 * skipping rows that parse to null.
 */
package com.iflytek.readassistant.biz.data;

import android.content.Context;

import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作通用类，目前提供单个插入、列表插入、删除、更新、清除、判断记录是否存在、
 * 列表查询、单个查询等方法，不提供异步实现
 * <p/>
 * 
 * @param <PARAM>
 *            用于数据库primary
 *            key字段的类型，一般为String的key或者long型的id或sid等，为了更加能兼容这种查询，输入类型参数为PARAM
 * @param <DATA>
 *            进行数据库操作的数据类型，一般为数据对象类型或者其他辅助类
 * @param <DBDATA>
 *            数据库对应的数据实体类型
 */
public abstract class AbstractSyncDbHelper<PARAM, DATA, DBDATA> implements ISyncDbHelper<PARAM, DATA> {
	private static final String TAG = "AbstractSyncDbHelper";

	protected Context mContext;
	/**
	 * Set once by createDAO in the constructor; when it is null the base-class operations return
	 * early, and queries return null.
	 */
	protected AbstractDao<DBDATA, PARAM> mDbDao;

	public AbstractSyncDbHelper(Context context) {
		// createDAO runs from the superclass constructor, before the subclass's own field
		// initializers and constructor body, so an override must not rely on subclass fields; it
		// may use mContext, which is assigned first.
		mContext = context;
		// 创建dao对象
		mDbDao = createDAO();
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#insertItem(java.lang.Object)  */
	@Override
	public void insertItem(DATA item) {
		if (item == null || mDbDao == null) {
			return;
		}

		try {
			DBDATA dbItem = transferToDbData(item);

			// The hook gets both the original item and its converted entity, so it can adjust the
			// entity before it is written; a throw from the conversion or the hook skips the
			// insert and is only logged.
			preInsertItem(item, dbItem);

			mDbDao.insert(dbItem);
		} catch (Exception e) {
			// Failures such as a constraint violation are logged and not rethrown, so the caller
			// cannot tell that nothing was written.
			Logging.e(TAG, "error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#insertList(java.util.List)  */
	@Override
	public void insertList(List<DATA> list) {
		// Drops null entries only, and duplicates are kept; an empty or null list comes back as
		// null, which the next check turns into a no-op.
		list = filterDuplicateAndNullItems(list);
		if (ArrayUtils.isEmpty(list) || mDbDao == null) {
			return;
		}

		try {
			// Entries whose conversion returns null are left out, so dbItems can be shorter than
			// list, and the hook cannot pair the two lists by index.
			List<DBDATA> dbItems = toDbDataList(list);
			
			preInsertList(list, dbItems);

			// insertInTx writes all entities in one transaction, so an exception partway through
			// rolls back the whole batch.
			mDbDao.insertInTx(dbItems);
		} catch (Exception e) {
			Logging.e(TAG, "error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#deleteItem(java.lang.Object)  */
	@Override
	public void deleteItem(DATA item) {
		if (item == null || mDbDao == null) {
			return;
		}

		try {
			// greenDAO deletes an entity by its key, so the conversion must carry the key for the
			// right row to be removed.
			DBDATA dbItem = transferToDbData(item);

			preDeleteItem(item, dbItem);

			mDbDao.delete(dbItem);
		} catch (Exception e) {
			Logging.e(TAG, "error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#deleteList(java.util.List)  */
	@Override
	public void deleteList(List<DATA> list) {
		list = filterDuplicateAndNullItems(list);
		if (ArrayUtils.isEmpty(list) || mDbDao == null) {
			return;
		}

		try {
			List<DBDATA> dbItems = toDbDataList(list);
			
			preDeleteList(list, dbItems);

			mDbDao.deleteInTx(dbItems);
		} catch (Exception e) {
			Logging.e(TAG, "error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#deleteByKey(java.lang.Object)  */
	@Override
	public void deleteByKey(PARAM key) {
		if (key == null || mDbDao == null) {
			return;
		}

		try {
			preDeleteByKey(key);

			// The key goes straight to the DAO with no conversion or existence check; a key with
			// no row deletes nothing.
			mDbDao.deleteByKey(key);
		} catch (Exception e) {
			Logging.e(TAG, "deleteByKey()| error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#deleteByKeyList(java.util.List)  */
	@Override
	public void deleteByKeyList(List<PARAM> list) {
		list = filterDuplicateAndNullItems(list);
		if (ArrayUtils.isEmpty(list) || mDbDao == null) {
			return;
		}
		try {
			preDeleteByKeyList(list);

			mDbDao.deleteByKeyInTx(list);
		} catch (Exception e) {
			Logging.e(TAG, "deleteByKeyList()| error happened", e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#deleteByCondition(com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer)  */
	@Override
	public void deleteByCondition(IQueryBuilderComposer composer) {
		// A null composer returns early instead of deleting every row. Otherwise the matching rows
		// are loaded with limit 0, meaning no limit, and removed through deleteList, so the
		// subclass conversion and the preDeleteList hook apply to them.
		if (composer == null) {
			return;
		}
		// greendao中没有提供根据查询删除的方法，故先进行普通查询，再根据查询结果删除
		deleteList(queryList(0, composer));
	}
	
	/**
	 * 进行清除操作前的准备工作
	 */
	protected void preClear() {
		
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#clear()  */
	@Override
	public void clear() {
		if (mDbDao == null) {
			return;
		}
		try {
			// preClear runs inside the try, so a throw from it prevents deleteAll and is only
			// logged.
			preClear();

			mDbDao.deleteAll();
		} catch (Exception e) {
			Logging.d(TAG, "clear()| error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#updateItem(java.lang.Object)  */
	@Override
	public void updateItem(DATA item) {
		if (item == null || mDbDao == null) {
			return;
		}

		try {
			// update matches the row by the entity's key; a key with no row changes nothing and
			// raises no error.
			DBDATA dbItem = transferToDbData(item);
			
			preUpdateItem(item, dbItem);
			
			mDbDao.update(dbItem);
		} catch (Exception e) {
			Logging.e(TAG, "updateItem()| error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#updateList(java.util.List)  */
	@Override
	public void updateList(List<DATA> list) {
		list = filterDuplicateAndNullItems(list);
		if (ArrayUtils.isEmpty(list) || mDbDao == null) {
			return;
		}

		try {
			List<DBDATA> dbDatas = toDbDataList(list);
			
			preUpdateList(list, dbDatas);
			
			mDbDao.updateInTx(dbDatas);
		} catch (Exception e) {
			Logging.e(TAG, "updateList()| error happened", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#insertOrUpdate(java.lang.Object)  */
	@Override
	public void insertOrUpdate(DATA item) {
		if (item == null) {
			return;
		}
		// Existence is decided by the subclass's queryDbData, not by the primary key, so that
		// lookup has to match the same row that update would target.
		if (isExists(item)) {
			updateItem(item);
		} else {
			insertItem(item);
		}
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#insertOrUpdateList(java.util.List)  */
	@Override
	public void insertOrUpdateList(List<DATA> list) {
		list = filterDuplicateAndNullItems(list);
		if (ArrayUtils.isEmpty(list)) {
			return;
		}

		// Each item costs one existence query; for example [a, b] with only a stored gives
		// updateList([a]) and insertList([b]).
		List<DATA> needUpdateItems = new ArrayList<DATA>();
		List<DATA> needInsertItems = new ArrayList<DATA>();
		for (DATA item : list) {
			if (isExists(item)) {
				needUpdateItems.add(item);
			} else {
				needInsertItems.add(item);
			}
		}
		// Updates run before inserts, each batch in its own transaction; an empty partition just
		// returns early in the called method.
		updateList(needUpdateItems);
		insertList(needInsertItems);
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#queryItem(java.lang.Object)  */
	@Override
	public DATA queryItem(PARAM key) {
		if (key == null || mDbDao == null) {
			return null;
		}

		// The lookup goes through buildQueryItemCondition and unique(), so a condition matching
		// more than one row ends in a caught exception and a null result.
		DBDATA dbItem = queryDbDataByKey(key);
		if (dbItem == null) {
			return null;
		}

		try {
			return parseFromDBData(dbItem);
		} catch (Exception e) {
			Logging.e(TAG, "error happened", e);
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#queryItem(com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer)  */
	@Override
	public DATA queryItem(IQueryBuilderComposer composer) {
		if (mDbDao == null) {
			return null;
		}
		// 返回查询结果中的第一条
		try {
			QueryBuilder<DBDATA> builder = mDbDao.queryBuilder();
			// The composer may return a different builder, so its result replaces the local one;
			// with a null composer the first row of the whole table is returned.
			if (composer != null) {
				builder = composer.composeBuilder(builder);
			}
			builder.build();
			List<DBDATA> dbDatas = builder.list();
			if (ArrayUtils.isEmpty(dbDatas)) {
				return null;
			}
			return parseFromDBData(dbDatas.get(0));
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#queryList(java.util.List)  */
	@Override
	public List<DATA> queryList(List<PARAM> keys) {
		// An empty key list returns null rather than an empty list, while a query that finds no
		// rows returns an empty list.
		if (ArrayUtils.isEmpty(keys) || mDbDao == null) {
			return null;
		}

		try {
			QueryBuilder<DBDATA> builder = mDbDao.queryBuilder();
			// The subclass adds the condition that selects the rows for all keys in a single
			// query.
			buildQueryListCondition(builder, keys);

			// Rows come back in database order, so sortDBData reorders them to follow the order of
			// keys.
			List<DBDATA> dbItems = builder.list();
			// 对结果进行排序
			dbItems = sortDBData(dbItems, keys);
			// 遍历赋值
			List<DATA> items = new ArrayList<DATA>();
			if (dbItems != null) {
				for (DBDATA dbData : dbItems) {
					DATA data = parseFromDBData(dbData);
					if (data != null) {
						items.add(data);
					}
				}
			}
			return items;
		} catch (Exception e) {
			Logging.e(TAG, "error happened", e);
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#queryAll()  */
	@Override
	public List<DATA> queryAll() {
		// A limit of 0 and no composer select every row, with no bound.
		return queryList(0, null);
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#queryList(int, com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer)  */
	@Override
	public List<DATA> queryList(int limit, IQueryBuilderComposer composer) {
		if (mDbDao == null) {
			return null;
		}

		try {
			QueryBuilder<DBDATA> builder = mDbDao.queryBuilder();
			// A zero or negative limit means no limit; it is set before the composer runs, so the
			// composer can replace it.
			if (limit > 0) {
				builder.limit(limit);
			}
			if (composer != null) {
				builder = composer.composeBuilder(builder);
			}
			builder.build();
			List<DBDATA> dbDatas = builder.list();
			if (dbDatas == null) {
				return null;
			}
			List<DATA> dataList = new ArrayList<DATA>();
			for (DBDATA dbData : dbDatas) {
				DATA data = parseFromDBData(dbData);
				if (data != null) {
					dataList.add(data);
				}
			}
			return dataList;
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#isExists(java.lang.Object)  */
	@Override
	public boolean isExists(DATA item) {
		// There is no null check here: item goes straight to the subclass's queryDbData, which
		// decides both the match and how null is handled.
		DBDATA dbData = queryDbData(item);
		return (dbData != null);
	}

	/* (non-Javadoc)
	 * @see com.iflytek.readassistant.biz.data.intefaces.ISyncDbHelper#isExistsByParam(java.lang.Object)  */
	@Override
	public boolean isExistsByParam(PARAM param) {
		// Returns false for a null param or DAO, and also when the lookup threw, because
		// queryDbDataByKey returns null in that case.
		DBDATA dbData = queryDbDataByKey(param);
		return (dbData != null);
	}
	
	/**
	 * 根据数据库实体类对象创建dao，以进行数据库操作
	 */
	protected abstract AbstractDao<DBDATA, PARAM> createDAO();

	/**
	 * 进行查询dbData列表的条件构建，由子类实现
	 */
	protected abstract void buildQueryListCondition(QueryBuilder<DBDATA> queryBuilder, List<PARAM> params);

	/**
	 * 进行查询单个dbData的条件构建，可以用来查询是否存在，由子类实现
	 */
	protected abstract void buildQueryItemCondition(QueryBuilder<DBDATA> queryBuilder, PARAM param);
	
	/**
	 * 根据传进来的实体类对象，在数据库中查询对应的记录<br/>
	 * 可通过这个方法，判断此对象是否已存在数据库中<br/>
	 * 
	 * @return 返回查询的实体类对象
	 */
	public abstract DBDATA queryDbData(DATA item);
	
	/**
	 * 解析数据库实体类，转换为需要使用或对外的数据类型
	 */
	protected abstract DATA parseFromDBData(DBDATA data);

	/**
	 * 将输入的数据参数转化为数据库操作参数
	 * 
	 * @param data
	 */
	protected abstract DBDATA transferToDbData(DATA data);

	/**
	 * 根据输入的数据参数，查询对应的数据库实体对象
	 * 
	 * @param param
	 */
	public DBDATA queryDbDataByKey(PARAM param) {
		if (param == null || mDbDao == null) {
			return null;
		}
		try {
			QueryBuilder<DBDATA> queryBuilder = mDbDao.queryBuilder();
			buildQueryItemCondition(queryBuilder, param);

			// unique() returns null when nothing matches and throws when more than one row
			// matches; the catch turns that into null, so the condition should select at most one
			// row.
			return queryBuilder.unique();
		} catch (Exception e) {
			Logging.e(TAG, "queryDbItem()| error happened", e);
		}
		return null;
	}

	/**
	 * 判断dbData与param是否匹配
	 * 
	 * @param data
	 * @param param
	 */
	protected abstract boolean isDbDataMatchParam(DBDATA data, PARAM param);

	/**
	 * 对查询结果按照输入参数顺序进行排序
	 * 
	 * @param dbItems
	 * @param params
	 */
	private List<DBDATA> sortDBData(List<DBDATA> dbItems, List<PARAM> params) {
		// For each key in order, the first matching row is taken; for example keys [k3, k1] and
		// rows [r1, r3] give [r3, r1]. Keys with no row are skipped, rows matching no key are
		// dropped, and a repeated key repeats its row. The cost is keys times rows calls to
		// isDbDataMatchParam.
		if (ArrayUtils.isEmpty(dbItems) || ArrayUtils.isEmpty(params)) {
			return dbItems;
		}
		List<DBDATA> sortedDbItems = new ArrayList<DBDATA>();
		for (PARAM param : params) {
			for (DBDATA dbItem : dbItems) {
				if (isDbDataMatchParam(dbItem, param)) {
					sortedDbItems.add(dbItem);
					break;
				}
			}
		}
		return sortedDbItems;
	}

	/**
	 * 将输入的数据列表参数转化为数据库操作参数
	 * 
	 * @param list
	 */
	private List<DBDATA> toDbDataList(List<DATA> list) {
		// Returns null for empty input, though each caller passes a list already checked as
		// non-empty; entries that convert to null are skipped.
		if (ArrayUtils.isEmpty(list)) {
			return null;
		}
		List<DBDATA> dbItems = new ArrayList<DBDATA>();
		for (DATA data : list) {
			DBDATA dbData = transferToDbData(data);
			if (dbData != null) {
				dbItems.add(dbData);
			}
		}
		return dbItems;
	}

	/**
	 * 将列表中为null的item去掉
	 * 
	 * @param list
	 * @return 去掉为null的item后的列表，输入为空时返回null
	 */
	private static <T> List<T> filterDuplicateAndNullItems(List<T> list) {
		// Returns a new list and leaves the caller's list unchanged; only nulls are removed, so
		// [a, null, a] becomes [a, a].
		if (ArrayUtils.isEmpty(list)) {
			return null;
		}

		List<T> newList = new ArrayList<T>();
		for (T item : list) {
			if (item == null) {
				continue;
			}

			newList.add(item);
		}
		return newList;
	}
	
	/**
	 * 执行插入item之前的预处理
	 * 
	 * @param item
	 * @param dbItem
	 */
	protected void preInsertItem(DATA item, DBDATA dbItem) {
		// empty implement
	}
	
	/**
	 * 执行插入list之前的预处理
	 * 
	 * @param list
	 * @param dbItems
	 */
	protected void preInsertList(List<DATA> list, List<DBDATA> dbItems) {
		// empty implement
	}
	
	/**
	 * 执行删除item之前的预处理
	 * 
	 * @param item
	 * @param dbItem
	 */
	protected void preDeleteItem(DATA item, DBDATA dbItem) {
		// empty implement
	}
	
	/**
	 * 执行删除list之前的预处理
	 * 
	 * @param list
	 * @param dbItems
	 */
	protected void preDeleteList(List<DATA> list, List<DBDATA> dbItems) {
		// empty implement
	}
	
	/**
	 * 执行根据主键列表删除之前的预处理
	 * 
	 * @param list
	 */
	protected void preDeleteByKeyList(List<PARAM> list) {
		// empty implement
	}
	
	/**
	 * 执行根据主键删除之前的预处理
	 * 
	 * @param key
	 */
	protected void preDeleteByKey(PARAM key) {
		// empty implement
	}
	
	/**
	 * 执行更新item之前的预处理
	 * 
	 * @param item
	 * @param dbItem
	 */
	protected void preUpdateItem(DATA item, DBDATA dbItem) {
		// empty implement
	}
	
	
	/**
	 * 执行更新列表之前的预处理
	 * 
	 * @param list
	 * @param dbItems
	 */
	protected void preUpdateList(List<DATA> list, List<DBDATA> dbItems) {
		// empty implement
	}
}
