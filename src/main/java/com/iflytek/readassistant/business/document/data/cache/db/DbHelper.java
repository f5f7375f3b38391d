/*
 * Wraps one greenDAO session over the "document_db" SQLite database and gives reads, writes and
 * deletes of DocumentDbInfo rows through a single DAO. The constructor opens the database and
 * builds the DAO once, and every later method uses that DAO. Each method checks the DAO for null
 * and catches any exception, which it logs; it then returns null or skips the write. Writes take
 * DocumentInfo models and convert them with DbParser first, while reads hand back raw
 * DocumentDbInfo rows. clearDocumentInfo relies on the ordered list query with a count of 0 to
 * load every row before deleting.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.readassistant.business.document.model.DocumentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库帮助类
 *
 */
public final class DbHelper {
	/** 日志标记 */
	private static final String TAG = "DbHelper";
	/**
	 * File name given to the open helper; changing it makes the helper open a different database
	 * file, leaving rows already stored in the old one.
	 */
	private static final String DB_NAME = "document_db";
	private DaoMaster.DevOpenHelper mDevOpenHelper;
	private DaoSession mDaoSession;
	private SQLiteDatabase mSQLiteDatabase;
	private DaoMaster mDaoMaster;
	private DocumentDbInfoDao mArticleDbInfoDao;
	private Context mContext;

	public static final String ORDER_DESC = "DESC";
	public static final String ORDER_ASC = "ASC";

	/**
	 * Opens a writable database right away, so building this class does disk work and may create
	 * the file on first use; if any step here throws, the constructor throws and no helper exists.
	 */
	public DbHelper(Context context) {
		this.mContext = context;
		mDevOpenHelper = new DaoMaster.DevOpenHelper(mContext,
				DB_NAME, null);
		mSQLiteDatabase = mDevOpenHelper.getWritableDatabase();
		mDaoMaster = new DaoMaster(mSQLiteDatabase);
		mDaoSession = mDaoMaster.newSession();
		mArticleDbInfoDao = mDaoSession.getDocumentDbInfoDao();
	}

	/**
	 * 根据docId,查找文章信息
	 */
	public DocumentDbInfo queryDocumentDbInfo(String docId) {
		DocumentDbInfo ret = null;
		// A null or empty docId skips the query and returns null, the same result as no match or a
		// failed query, so callers cannot tell these cases apart.
		if (!TextUtils.isEmpty(docId)) {
			try {
				if (this.mArticleDbInfoDao != null) {
					QueryBuilder<DocumentDbInfo> articleDbInfoQueryBuilder = this.mArticleDbInfoDao.queryBuilder();
					articleDbInfoQueryBuilder.where(DocumentDbInfoDao.Properties.Docid.a(docId)).a();
					ret = articleDbInfoQueryBuilder.c();
				}
			} catch (Exception e) {
				Logging.debug(TAG, "", e);
			}
		}
		return ret;
	}

	/**
	 * 查询所有文章
	 */
	public List<DocumentDbInfo> queryDocumentDbList() {
		try {
			if (this.mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> articleDbInfoQueryBuilder = this.mArticleDbInfoDao.queryBuilder();
				articleDbInfoQueryBuilder.a();
				return articleDbInfoQueryBuilder.b();
			}
		} catch (Exception e) {
			Logging.debug(TAG, "", e);
		}
		// Reached on a null DAO or any exception, so callers must handle null rather than an empty
		// list.
		return null;
	}

	/**
	 * 按更新时间排序查询一条文章
	 */
	public DocumentDbInfo queryDocumentDb(String orderType,int count){
		DocumentDbInfo info = null;
		try{
			if (this.mArticleDbInfoDao != null){
				QueryBuilder<DocumentDbInfo> articleDbInfoQueryBuilder = this.mArticleDbInfoDao.queryBuilder();
				// A count of 0 or less skips the count call entirely; only a positive count is
				// passed to the builder.
				if(count > 0){
					articleDbInfoQueryBuilder.a(count);
				}
				// Only the exact string ORDER_DESC picks this branch on Updatetime; null, empty,
				// ORDER_ASC or a lowercase "desc" all take the else branch.
				if(!TextUtils.isEmpty(orderType) && orderType.equals(ORDER_DESC)){
					articleDbInfoQueryBuilder.b(DocumentDbInfoDao.Properties.Updatetime);
				}else{
					articleDbInfoQueryBuilder.a(DocumentDbInfoDao.Properties.Updatetime);
				}
				articleDbInfoQueryBuilder.a();
				List<DocumentDbInfo> list = articleDbInfoQueryBuilder.b();
				// A null or empty result gives null, as does an exception, which this method logs
				// at error level rather than debug.
				if (list != null && !list.isEmpty()) {
					info = list.get(0);
				}
			}
		}catch (Exception e){
			Logging.error(TAG, "", e);
		}
		return info;

	}

	/**
	 * 更新文存信息
	 */
	public void updateDocumentInfo(DocumentInfo documentInfo) {
		if (documentInfo != null) {
			try {
				// The row written is built entirely from the model, so every column, the extra
				// JSON included, takes the model's current values.
				DocumentDbInfo dbInfo = DbParser.transferDbInfo(documentInfo);
				if (this.mArticleDbInfoDao != null) {
					this.mArticleDbInfoDao.update(dbInfo);
				}
			} catch (Exception e) {
				Logging.debug(TAG, "", e);
			}
		}
	}

	/**
	 * 批量插入文章信息
	 */
	public void insertDocumentInfo(List<DocumentInfo> listDocumentInfo) {
		// Null or empty input returns before touching the database.
		if (listDocumentInfo == null || listDocumentInfo.size() == 0) {
			return;
		}
		try {
			List<DocumentDbInfo> listArticleDbInfo = new ArrayList<DocumentDbInfo>();
			DocumentDbInfo documentDbInfo;
			// All conversions finish before the insert call, so an exception while converting any
			// item leaves the table unchanged.
			for (DocumentInfo documentInfo : listDocumentInfo) {
				documentDbInfo = DbParser.transferDbInfo(documentInfo);
				listArticleDbInfo.add(documentDbInfo);
			}
			if (this.mArticleDbInfoDao != null) {
				this.mArticleDbInfoDao.insertInTx(listArticleDbInfo);
			}
		} catch (Exception e) {
			Logging.debug(TAG, "", e);
		}

	}

	/**
	 * 清空数据库
	 */
	public void clearDocumentInfo() {
		try {
			if (this.mArticleDbInfoDao != null) {
				// Count 0 means no count call, so this loads every row; the order argument only
				// affects list order, not which rows are deleted.
				List<DocumentDbInfo> list = queryDocumentDbList(ORDER_DESC,0);
				if (list!=null && list.size() > 0) {
					this.mArticleDbInfoDao.deleteInTx(list);
				}
			}
		} catch (Exception e) {
			Logging.debug(TAG, "", e);
		}
	}

	/**
	 * 删除数据库指定数据
	 */
	public void deleteDocumentInfo(DocumentDbInfo documentDbInfo){
		try{
			if(this.mArticleDbInfoDao != null){
				// The argument is not checked here; whatever the DAO throws for it is only logged.
				this.mArticleDbInfoDao.delete(documentDbInfo);
			}
		}catch (Exception e){
			Logging.debug(TAG, "", e);
		}
	}

	/**
	 * 获取排序的数据
	 */
	public List<DocumentDbInfo> queryDocumentDbList(String orderType,int count){
		try {
			if (this.mArticleDbInfoDao != null) {
				QueryBuilder<DocumentDbInfo> articleDbInfoQueryBuilder = this.mArticleDbInfoDao.queryBuilder();
				if(count > 0){
					articleDbInfoQueryBuilder.a(count);
				}
				if(!TextUtils.isEmpty(orderType) && orderType.equals(ORDER_DESC)){
					articleDbInfoQueryBuilder.b(DocumentDbInfoDao.Properties.Updatetime);
				}else{
					articleDbInfoQueryBuilder.a(DocumentDbInfoDao.Properties.Updatetime);
				}
				articleDbInfoQueryBuilder.a();
				return articleDbInfoQueryBuilder.b();
			}
		} catch (Exception e) {
			Logging.debug(TAG, "", e);
		}
		return null;
	}

}
