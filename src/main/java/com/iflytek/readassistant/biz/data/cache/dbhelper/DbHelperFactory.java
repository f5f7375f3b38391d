/*
 * Keeps one lazily built instance of each database helper in static fields shared across the
 * process, so every caller of a getter gets the same object. Each getter tests its field, and only
 * if it is null does it take the class lock and test again before constructing. Two threads racing
 * on a first call therefore build a single instance, and later calls skip the lock. The Context
 * given on the first call that builds an instance is the one it keeps, and contexts passed
 * afterwards are ignored. newHelper is different: it builds a new BaseDbDataSource on each call
 * and stores nothing.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.common.BaseDbDataSource;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventItemDao;

public class DbHelperFactory {
	
	/**
	 * Several helper constructors fetch this instance through getMetaHelper, so they all share one
	 * meta helper.
	 */
	private static MetaDbHelper metaHelper = null;
	
	private static SubArticleDbHelper subArticleHelper = null;

	private static PlayListDbHelper playListHelper = null;
	
	private static PlayHistoryListDbHelper playHistoryHelper = null;
	
	private static NovelListDbHelper novelListHelper = null;
	
	private static SyncEventItemDao favoriteSyncHelper = null;
	
	private static DocumentItemDbHelper documentItemHelper = null;
	
	private static DocumentSetItemRelationDbHelper setItemRelationHelper = null;
	
	private static DocumentSetDbHelper documentSetHelper = null;
	
	public static MetaDbHelper getMetaHelper(Context context){
		if(metaHelper==null){
			synchronized (DbHelperFactory.class) {
				// The second test is needed because another thread may have built the instance
				// between the unlocked test and taking the lock.
				if(metaHelper==null){
					metaHelper = new MetaDbHelper(context);
				}
			}
		}
		return metaHelper;
	}
	
	/**
	 * The helper constructor calls getMetaHelper, which takes the same class lock again. Java
	 * monitors are re-entrant, so this nests without blocking.
	 */
	public static SubArticleDbHelper getSubArticleHelper(Context context){
		if(subArticleHelper==null){
			synchronized (DbHelperFactory.class) {
				if(subArticleHelper==null){
					subArticleHelper = new SubArticleDbHelper(context);
				}
			}
		}
		return subArticleHelper;
	}
	
	public static PlayListDbHelper getPlayListHelper(Context context){
		if(playListHelper==null){
			synchronized (DbHelperFactory.class) {
				if(playListHelper==null){
					playListHelper = new PlayListDbHelper(context);
				}
			}
		}
		return playListHelper;
	}
	
	/**
	 * The favorite sync store is a SyncEventItemDao rather than one of this package's helpers, but
	 * it is cached the same way.
	 */
	public static SyncEventItemDao getFavoriteSyncHelper(Context context){
		if(favoriteSyncHelper==null){
			synchronized (DbHelperFactory.class) {
				if(favoriteSyncHelper==null){
					favoriteSyncHelper = new SyncEventItemDao(context);
				}
			}
		}
		return favoriteSyncHelper;
	}
	
	public static PlayHistoryListDbHelper getPlayHistoryHelper(Context context){
		if(playHistoryHelper==null){
			synchronized (DbHelperFactory.class) {
				if(playHistoryHelper==null){
					playHistoryHelper = new PlayHistoryListDbHelper(context);
				}
			}
		}
		return playHistoryHelper;
	}
	
	public static NovelListDbHelper getNovelListHelper(Context context){
		if(novelListHelper==null){
			synchronized (DbHelperFactory.class) {
				if(novelListHelper==null){
					novelListHelper = new NovelListDbHelper(context);
				}
			}
		}
		return novelListHelper;
	}
	
	public static DocumentItemDbHelper getDocumentItemHelper(Context context){
		if(documentItemHelper==null){
			synchronized (DbHelperFactory.class) {
				if(documentItemHelper==null){
					documentItemHelper = new DocumentItemDbHelper(context);
				}
			}
		}
		return documentItemHelper;
	}
	
	public static DocumentSetItemRelationDbHelper getSetItemRelationHelper(Context context){
		if(setItemRelationHelper==null){
			synchronized (DbHelperFactory.class) {
				if(setItemRelationHelper==null){
					setItemRelationHelper = new DocumentSetItemRelationDbHelper(context);
				}
			}
		}
		return setItemRelationHelper;
	}
	
	public static DocumentSetDbHelper getDocumentSetHelper(Context context){
		if(documentSetHelper==null){
			synchronized (DbHelperFactory.class) {
				if(documentSetHelper==null){
					documentSetHelper = new DocumentSetDbHelper(context);
				}
			}
		}
		return documentSetHelper;
	}
	
	/**
	 * The caller's target type fixes the type arguments, and each call returns a separate data
	 * source that is not cached.
	 */
	public static <PARAM, DATA, DBDATA> BaseDbDataSource<PARAM, DATA, DBDATA> newHelper(Context context){
		return new BaseDbDataSource<PARAM, DATA, DBDATA>(context);
	}
}
