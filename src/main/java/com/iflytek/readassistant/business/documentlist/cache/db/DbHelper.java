/*
 * Wraps the document table in null-tolerant calls for the rest of the app. The constructor opens
 * the database named document_db through DevOpenHelper and keeps one session and its
 * DocumentDbInfoDao for the object's lifetime. Writes turn DocumentItem objects into rows through
 * DbParser.transferDbInfo, and reads return DocumentDbInfo rows, ordered by update time where an
 * order is given. Every method catches exceptions and only logs them, so failures show up as null
 * results or skipped writes.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.common.utils.log.Logger;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class DbHelper {

	// **************************************GreenDAO
	// Variables部分********************************************************
	private static final String DB_NAME = "document_db";

	private Context mContext;
	private DaoMaster.DevOpenHelper mDevOpenHelper;
	private SQLiteDatabase mSQLiteDatabase;
	private DaoMaster mDaoMaster;
	private DaoSession mDaoSession;
	private DocumentDbInfoDao mArticleDbInfoDao;

	private static final String TAG = "DbHelper";

	public static final String ORDER_ASC = "ASC";
	public static final String ORDER_DESC = "DESC";

	public DbHelper(Context mContext) {
		this.mContext = mContext;
		mDevOpenHelper = new DaoMaster.DevOpenHelper(this.mContext, DB_NAME, null);
		// Opening writable here runs table creation or the drop-and-recreate upgrade before any
		// DAO call.
		mSQLiteDatabase = mDevOpenHelper.getWritableDatabase();
		mDaoMaster = new DaoMaster(mSQLiteDatabase);
		mDaoSession = mDaoMaster.newSession();
		mArticleDbInfoDao = mDaoSession.getDocumentDbInfoDao();
	}

	/**
	 * 查询数据<必须根据id, id不能为null>
	 * 
	 * @param id
	 * @return
	 */
	public final DocumentDbInfo queryDocumentDbInfo(String id) {
		DocumentDbInfo resultDbInfo = null;
		// A null or empty id returns null without touching the database.
		if (TextUtils.isEmpty(id)) {
			return resultDbInfo;
		}
		try {
			if (mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> qb = mArticleDbInfoDao.queryBuilder();
				qb.a(DocumentDbInfoDao.Properties.Docid.a(id)).a();
				// The result stays null if the DAO is missing or the query throws.
				resultDbInfo = qb.c();
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}

		return resultDbInfo;
	}

	/**
	 * 查询表中所有数据，结果无序
	 * 
	 * @return
	 */
	public final List<DocumentDbInfo> queryDocumentDbList() {
		List<DocumentDbInfo> resultDbInfo = null;
		try {
			if (mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> qb = mArticleDbInfoDao.queryBuilder();
				qb.a();
				resultDbInfo = qb.b();
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}

		return resultDbInfo;
	}

	/**
	 * 查询数据<按更新时间排序，取出一条数据>
	 * 
	 * @param orderField
	 *            排序方式
	 * @param length
	 *            如果为0，则不限制条数
	 * @return
	 */
	public final DocumentDbInfo queryDocumentDb(String orderField, int length) {
		DocumentDbInfo resultDbInfo = null;
		try {
			if (mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> qb = mArticleDbInfoDao.queryBuilder();
				// Only a positive length is passed to the builder; 0 or a negative value skips
				// this call.
				if (length > 0) {
					qb.a(length);
				}
				// Any orderField other than exactly "DESC" takes this branch, so null, "ASC" and
				// "desc" all order through a(); only "DESC" uses b().
				if (TextUtils.isEmpty(orderField) || !orderField.equals(ORDER_DESC)) {
					qb.a(DocumentDbInfoDao.Properties.Updatetime);
				} else {
					qb.b(DocumentDbInfoDao.Properties.Updatetime);
				}
				qb.a();
				List<DocumentDbInfo> resultList = qb.b();
				if (resultList != null && !resultList.isEmpty()) {
					// Only the first row of the ordered list is returned; a null or empty list
					// leaves the result null.
					resultDbInfo = resultList.get(0);
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
		return resultDbInfo;
	}

	/**
	 * 更新数据,通过DocumentItem更新
	 * 
	 * @param item
	 */
	public final void updateDocumentInfo(DocumentItem item) {
		if (item == null) {
			return;
		}
		try {
			// transferDbInfo builds a fresh entity keyed by the item's docid, so the update
			// targets the row with that docid.
			DocumentDbInfo dbInfo = DbParser.transferDbInfo(item);
			if (mArticleDbInfoDao != null) {
				mArticleDbInfoDao.update(dbInfo);
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}
	}

	/**
	 * 插入数据
	 * 
	 * @param documentItems
	 */
	public final void insertDocumentInfo(List<DocumentItem> documentItems) {
		if (documentItems == null || documentItems.size() == 0) {
			return;
		}
		try {
			List<DocumentDbInfo> dbInfos = new ArrayList<DocumentDbInfo>();
			for (DocumentItem item : documentItems) {
				DocumentDbInfo dbInfo = DbParser.transferDbInfo(item);
				dbInfos.add(dbInfo);
			}
			if (mArticleDbInfoDao != null) {
				// insertInTx runs the batch in one transaction, so a row whose docid already
				// exists makes the whole batch fail; the exception is caught below and logged.
				mArticleDbInfoDao.insertInTx(dbInfos);
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}
	}

	/**
	 * 清除数据
	 */
	public final void clearDocumentInfo() {
		try {
			if (mArticleDbInfoDao != null) {
				// Loads every row (length 0, so no limit) only to hand the objects to deleteInTx;
				// the order does not change what is deleted.
				List<DocumentDbInfo> resultDbInfo = queryDocumentDbList(ORDER_DESC, 0);
				// Returns early on an empty table or failed query, so deleteInTx never gets null.
				if (resultDbInfo == null || resultDbInfo.size() <= 0) {
					return;
				}

				mArticleDbInfoDao.deleteInTx(resultDbInfo);
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}
	}

	/**
	 * 删除指定的数据
	 * 
	 * @param delOne
	 */
	public final void deleteDocumentInfo(DocumentDbInfo delOne) {
		try {
			if (mArticleDbInfoDao != null) {
				// Deletion goes by the entity's docid key.
				mArticleDbInfoDao.delete(delOne);
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}
	}

	/**
	 * 查询表中所有数据
	 * 
	 * @return
	 */
	public final List<DocumentDbInfo> queryDocumentDbList(String orderField, int length) {
		List<DocumentDbInfo> resultDbInfo = null;
		try {
			if (mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> qb = mArticleDbInfoDao.queryBuilder();
				if (length > 0) {
					qb.a(length);
				}

				if (TextUtils.isEmpty(orderField) || !orderField.equals(ORDER_DESC)) {
					qb.a(DocumentDbInfoDao.Properties.Updatetime);
				} else {
					qb.b(DocumentDbInfoDao.Properties.Updatetime);
				}
				qb.a();
				// Unlike queryDocumentDb, the whole ordered list is returned, or null on failure.
				resultDbInfo = qb.b();
			}
		} catch (Exception e) {
			Logger.d(TAG, "", e);
		}

		return resultDbInfo;
	}
}
