/*
 * Gives a synchronous, greenDAO-backed implementation of LocalStore. Writes convert DATA items to
 * DBDATA rows with toDbItem, call a subclass hook that may adjust them, then call the matching DAO
 * method. Reads build a QueryBuilder, let a QueryTransform or the subclass key filters narrow it,
 * and turn rows back into items with toDataItem. Subclasses supply the DAO, both conversions, the
 * key filters and the matching rules used by contains and getMany. Most methods catch and log
 * exceptions, so a failed write is silent and a failed read returns null. DataManager runs these
 * same methods on its own handler thread.
 */
package com.iflytek.readassistant.biz.data;

import android.content.Context;

import com.iflytek.readassistant.biz.data.store.LocalStore;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * PARAM is both the DAO key type and the lookup parameter, DATA is the item callers work with, and
 * DBDATA is the greenDAO entity stored in the table.
 */
public abstract class AbstractDbHelper<PARAM, DATA, DBDATA> implements LocalStore<PARAM, DATA> {
	private static final String TAG = "AbstractSyncDbHelper";
	
	/**
	 * 上下文
	 */
	protected Context context;
	/**
	 * 数据库操作DAO
	 */
	protected AbstractDao<DBDATA, PARAM> dao;
	
	/**
	 * createDao() runs inside this constructor, before any subclass constructor body, so it must
	 * not depend on fields the subclass sets there; if it yields null, most operations below
	 * return early or return null.
	 */
	public AbstractDbHelper(Context context) {
		this.context = context;
		this.dao = createDao();
	}

	@Override
	public void insert(DATA item) {
		// Null items are ignored, and a null DAO makes the insert a no-op.
		if (item == null || dao == null) {
			return;
		}
		// Conversion, hook and insert share one try block, so an exception in any of them skips
		// the insert and is only logged.
		try {
			DBDATA dbItem = toDbItem(item);
			beforeInsert(item, dbItem);
			dao.insert(dbItem);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
		}
	}

	protected void beforeInsert(DATA item, DBDATA dbItem) {
		// 空
	}

	@Override
	public void insertAll(List<DATA> itemList) {
		// removeNulls returns a copy without null entries, or null for a null or empty list, so
		// the emptiness check below also catches a list holding only nulls.
		itemList = removeNulls(itemList);
		if (CollectionUtils.isEmpty(itemList) || dao == null) {
			return;
		}
		try {
			// toDbList drops items that convert to null, so dbItems can be shorter than itemList
			// and the hook should not pair the two lists by index.
			List<DBDATA> dbItems = toDbList(itemList);
			beforeInsertList(itemList, dbItems);
			// insertInTx writes the whole batch inside one database transaction.
			dao.insertInTx(dbItems);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
		}
	}

	protected void beforeInsertList(List<DATA> itemList, List<DBDATA> dbItems) {
		// 空
	}

	@Override
	public void update(DATA item) {
		if (item == null || dao == null) {
			return;
		}
		try {
			DBDATA dbItem = toDbItem(item);
			// update() calls the beforeReplace hook, while save() calls beforeUpdate; dao.update
			// changes the row that has the entity's key.
			beforeReplace(item, dbItem);
			dao.update(dbItem);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
		}
	}

	protected void beforeReplace(DATA item, DBDATA dbItem) {
		// 空
	}

	@Override
	public void updateAll(List<DATA> itemList) {
		itemList = removeNulls(itemList);
		if (CollectionUtils.isEmpty(itemList) || dao == null) {
			return;
		}
		try {
			List<DBDATA> dbItems = toDbList(itemList);
			beforeReplaceList(itemList, dbItems);
			dao.updateInTx(dbItems);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
		}
	}

	protected void beforeReplaceList(List<DATA> itemList, List<DBDATA> dbItems) {
		// 空
	}

	@Override
	public void delete(PARAM param) {
		if (param == null || dao == null) {
			return;
		}
		try {
			// The hook runs while the row still exists, before deleteByKey removes it.
			beforeDeleteByKey(param);
			dao.deleteByKey(param);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "deleteByKey()| error happened", e);
		}
	}

	protected void beforeDeleteByKey(PARAM param) {
		// 空
	}

	@Override
	public void deleteAll(List<PARAM> paramList) {
		// Null keys are stripped first, so only the cleaned copy reaches the hook and the DAO.
		paramList = removeNulls(paramList);
		if (CollectionUtils.isEmpty(paramList) || dao == null) {
			return;
		}
		try {
			beforeDeleteByKeyList(paramList);
			dao.deleteByKeyInTx(paramList);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "deleteByKeyList()| error happened", e);
		}
	}

	protected void beforeDeleteByKeyList(List<PARAM> paramList) {
		// 空
	}

	@Override
	public void query(QueryTransform condition) {
		if (condition == null) {
			return;
		}
		// Reads every row that matches condition, with no limit because the limit is 0, and writes
		// them back through updateAll, which converts them again and runs beforeReplaceList before
		// updateInTx; if queryPage returns null, updateAll ignores it.
		List<DATA> list = queryPage(0, condition);
		updateAll(list);
	}

	@Override
	public void clear() {
		if (dao == null) {
			return;
		}
		try {
			beforeClear();
			dao.deleteAll();
		} catch (Exception e) {
			// Failures here are logged at debug level; the other methods log at error level.
			SdkLog.debugWithThrowable(TAG, "clear()| error happened", e);
		}
	}

	protected void beforeClear() {
		// 空
	}

	@Override
	public void save(DATA item) {
		if (item == null || dao == null) {
			return;
		}
		try {
			DBDATA dbItem = toDbItem(item);
			beforeUpdate(item, dbItem);
			// insertOrReplace writes the row whether or not its key exists, replacing any row with
			// the same key.
			dao.insertOrReplace(dbItem);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "updateItem()| error happened", e);
		}
	}

	protected void beforeUpdate(DATA item, DBDATA dbItem) {
		// 空
	}

	@Override
	public void saveAll(List<DATA> itemList) {
		itemList = removeNulls(itemList);
		if (CollectionUtils.isEmpty(itemList) || dao == null) {
			return;
		}
		try {
			List<DBDATA> dbItems = toDbList(itemList);
			beforeUpdateList(itemList, dbItems);
			dao.insertOrReplaceInTx(dbItems);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "updateList()| error happened", e);
		}
	}

	protected void beforeUpdateList(List<DATA> itemList, List<DBDATA> dbItems) {
		// 空
	}

	@Override
	public void replace(DATA item) {
		if (item == null) {
			return;
		}

		// The check depends only on the subclass findDbItem; a found item goes through save
		// (insertOrReplace, beforeUpdate hook) and a new one through insert (beforeInsert hook).
		if (contains(item)) {
			// 已经存在，直接更新
			save(item);
		} else {
			// 不存在，插入
			insert(item);
		}
	}

	@Override
	public void replaceAll(List<DATA> itemList) {
		itemList = removeNulls(itemList);
		if (CollectionUtils.isEmpty(itemList)) {
			return;
		}

		// Each item costs one findDbItem lookup. Existing items are written first with saveAll and
		// new ones after with insertAll, as two separate transactions. Example: [a, b] with only a
		// stored gives saveAll([a]) and then insertAll([b]); an empty half is dropped by the
		// method it is passed to.
		ArrayList<DATA> toBeUpdated = new ArrayList<>();
		ArrayList<DATA> toBeInserted = new ArrayList<>();
		for (DATA item : itemList) {
			if (contains(item)) {
				toBeUpdated.add(item);
			} else {
				toBeInserted.add(item);
			}
		}

		saveAll(toBeUpdated);
		insertAll(toBeInserted);
	}

	@Override
	public DATA getOne(PARAM param) {
		if (param == null || dao == null) {
			return null;
		}
		// queryDbItem gives null for a missing row, for more than one match or on an error, and
		// each of these returns null here.
		DBDATA dbItem = queryDbItem(param);
		if (dbItem == null) {
			return null;
		}
		try {
			return toDataItem(dbItem);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
			return null;
		}
	}

	@Override
	public DATA queryOne(QueryTransform condition) {
		if (dao == null) {
			return null;
		}
		
		try {
			// Without a condition this returns the first row of the whole table; with one, the
			// builder returned by transform replaces the original.
			QueryBuilder<DBDATA> query = dao.queryBuilder();
			if (condition != null) {
				query = (QueryBuilder<DBDATA>) condition.transform(query);
			}
			query.build();
			List<DBDATA> dbList = query.list();
			if (CollectionUtils.isEmpty(dbList)) {
				return null;
			}
			return toDataItem(dbList.get(0));
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
			return null;
		}
	}

	@Override
	public List<DATA> getMany(List<PARAM> paramList) {
		// Returns null for a null or empty key list, a null DAO or an exception, and an empty list
		// when nothing matches.
		if (CollectionUtils.isEmpty(paramList) || dao == null) {
			return null;
		}

		try {
			QueryBuilder<DBDATA> query = dao.queryBuilder();
			applyParamListFilter(query, paramList);
			List<DBDATA> items = query.list();
			// 去除不必要的对象
			items = filterDbItems(items, paramList);
			// Rows that convert to null are skipped, so the result can hold fewer items than there
			// are keys.
			ArrayList<DATA> retList = new ArrayList<>();
			if (items != null) {
				for (DBDATA dbItem : items) {
					DATA item = toDataItem(dbItem);
					if (item != null) {
						retList.add(item);
					}
				}
			}
			return retList;
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "error happened", e);
			return null;
		}
	}

	/**
	 * 为按参数列表的查询添加条件
	 */
	protected abstract void applyParamListFilter(QueryBuilder<DBDATA> query, List<PARAM> paramList);

	@Override
	public List<DATA> listAll() {
		// A limit of 0 and no condition read every row in the table.
		return queryPage(0, null);
	}

	@Override
	public List<DATA> queryPage(int limitSize, QueryTransform condition) {
		if (dao == null) {
			return null;
		}

		try {
			QueryBuilder<DBDATA> query = dao.queryBuilder();
			// A limit of zero or less means no limit; it is set before condition runs, so the
			// transform receives a builder that already carries it.
			if (limitSize > 0) {
				query.limit(limitSize);
			}
			if (condition != null) {
				query = (QueryBuilder<DBDATA>) condition.transform(query);
			}
			query.build();
			List<DBDATA> dbList = query.list();
			// A null row list returns null; otherwise null conversions are skipped and the rest
			// keep the query's order.
			if (dbList == null) {
				return null;
			}
			ArrayList<DATA> retList = new ArrayList<>();
			for (DBDATA dbItem : dbList) {
				DATA item = toDataItem(dbItem);
				if (item != null) {
					retList.add(item);
				}
			}
			return retList;
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
			return null;
		}
	}

	@Override
	public boolean contains(DATA item) {
		// Depends only on the subclass findDbItem and makes no DAO null check itself, unlike
		// hasKey.
		DBDATA dbItem = findDbItem(item);
		return dbItem != null;
	}

	public abstract DBDATA findDbItem(DATA item);

	@Override
	public boolean hasKey(PARAM param) {
		DBDATA item = queryDbItem(param);
		return item != null;
	}

	/**
	 * greenDAO's unique() throws when more than one row matches, and the catch turns that into
	 * null; no match also gives null.
	 */
	public DBDATA queryDbItem(PARAM param) {
		if (param == null || dao == null) {
			return null;
		}
		try {
			// 由子类添加筛选条件后查询唯一结果
			QueryBuilder<DBDATA> query = dao.queryBuilder();
			applyParamFilter(query, param);
			return query.unique();
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "queryDbItem()| error happened", e);
			return null;
		}
	}

	/**
	 * 去除不符合条件的数据库对象
	 */
	private List<DBDATA> filterDbItems(List<DBDATA> items, List<PARAM> paramList) {
		if (CollectionUtils.isEmpty(items) || CollectionUtils.isEmpty(paramList)) {
			return items;
		}

		// The result follows the key list, not the query order: for each key only the first
		// matching row is kept. Example: keys [a, b, a] with rows {b, a} give [a, b, a], so a
		// repeated key yields its row twice and an unmatched key yields nothing.
		ArrayList<DBDATA> retList = new ArrayList<>();
		for (PARAM param : paramList) {
			for (DBDATA dbItem : items) {
				if (matchesParam(dbItem, param)) {
					// 保留
					retList.add(dbItem);
					// 一个param只对应一条结果
					break;
				}
			}
		}
		return retList;
	}

	/**
	 * 该元素是否是其对应的param需要的
	 */
	protected abstract boolean matchesParam(DBDATA dbItem, PARAM param);

	/**
	 * 将一组对象转化为数据库对象
	 */
	private List<DBDATA> toDbList(List<DATA> itemList) {
		// Gives null for an empty list; the callers have already returned on empty input.
		if (CollectionUtils.isEmpty(itemList)) {
			return null;
		}
		ArrayList<DBDATA> dbItems = new ArrayList<>();
		for (DATA item : itemList) {
			DBDATA dbItem = toDbItem(item);
			if (dbItem != null) {
				dbItems.add(dbItem);
			}
		}
		return dbItems;
	}

	/**
	 * 去除list中的空数据
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<T> removeNulls(List<T> list) {
		if (CollectionUtils.isEmpty(list)) {
			return null;
		}
		// A new list is built, so the list the caller passed in is left unchanged.
		ArrayList<T> newList = new ArrayList<>();
		for (T t : list) {
			if (t == null) {
				continue;
			}
			newList.add(t);
		}
		return newList;
	}

	/**
	 * 将数据对象转化为数据库对象
	 */
	protected abstract DBDATA toDbItem(DATA item);

	/**
	 * Null results are skipped by getMany and queryPage and returned as null by getOne and
	 * queryOne.
	 */
	protected abstract DATA toDataItem(DBDATA dbItem);

	/**
	 * 生成dao
	 */
	protected abstract AbstractDao<DBDATA, PARAM> createDao();

	/**
	 * 根据参数为查询添加条件
	 */
	protected abstract void applyParamFilter(QueryBuilder<DBDATA> query, PARAM param);

}
