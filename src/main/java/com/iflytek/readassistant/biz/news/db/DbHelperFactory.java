/*
 * Lazily builds one shared helper for each article table using double-checked locking on the
 * class, so concurrent first callers create only one instance, and the context given on the first
 * call is the one used to build it. createCache does not cache and returns a new data source on
 * every call.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

import com.iflytek.readassistant.biz.common.BaseDbDataSource;

/**
 * Database Helper工厂
 */
public class DbHelperFactory {

	/**
	 * Volatile is what lets the unsynchronized first null check see a fully built helper.
	 */
	private static volatile SubArticleDbHelper subArticleHelper;
	private static volatile MetaArticleDbHelper metaArticleHelper;

	public static MetaArticleDbHelper getMetaArticleHelper(Context context) {
		if (metaArticleHelper == null) {
			synchronized (DbHelperFactory.class) {
				if (metaArticleHelper == null) {
					metaArticleHelper = new MetaArticleDbHelper(context);
				}
			}
		}
		return metaArticleHelper;
	}

	public static SubArticleDbHelper getSubArticleHelper(Context context) {
		if (subArticleHelper == null) {
			synchronized (DbHelperFactory.class) {
				if (subArticleHelper == null) {
					subArticleHelper = new SubArticleDbHelper(context);
				}
			}
		}
		return subArticleHelper;
	}
	
	public static <PARAM, DATA, DBDATA> BaseDbDataSource<PARAM, DATA, DBDATA> createCache(
			Context context) {
		return new BaseDbDataSource<PARAM, DATA, DBDATA>(context);
	}
}
