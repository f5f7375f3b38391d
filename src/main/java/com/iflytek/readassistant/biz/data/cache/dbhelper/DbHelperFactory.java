package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.common.BaseDbDataSource;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventItemDao;

/**
 * Hands out one lazily created instance of each helper per process. newHelper is the exception.
 */
public class DbHelperFactory {
	
	private static MetaDbHelper entityCache = null;
	
	private static SubArticleDbHelper subArticleHelper = null;

	private static PlayListDbHelper playListHelper = null;
	
	private static PlayHistoryListDbHelper playHistoryHelper = null;
	
	private static NovelListDbHelper novelListHelper = null;
	
	private static SyncEventItemDao favoriteSyncHelper = null;
	
	private static DocumentItemDbHelper syncHelper = null;
	
	private static DocumentSetItemRelationDbHelper cardHelper = null;
	
	private static DocumentSetDbHelper articleHelper = null;
	
	/**
	 * Double-checked creation under the class lock. The context of the first call is kept, and
	 * later contexts are ignored.
	 */
	public static MetaDbHelper getEntityCache(Context context){
		if(entityCache==null){
			synchronized (DbHelperFactory.class) {
				if(entityCache==null){
					entityCache = new MetaDbHelper(context);
				}
			}
		}
		return entityCache;
	}
	
	/**
	 * The helper constructor calls getEntityCache, which takes the same class lock again. Java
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
	
	public static DocumentItemDbHelper getSyncHelper(Context context){
		if(syncHelper==null){
			synchronized (DbHelperFactory.class) {
				if(syncHelper==null){
					syncHelper = new DocumentItemDbHelper(context);
				}
			}
		}
		return syncHelper;
	}
	
	public static DocumentSetItemRelationDbHelper getCardHelper(Context context){
		if(cardHelper==null){
			synchronized (DbHelperFactory.class) {
				if(cardHelper==null){
					cardHelper = new DocumentSetItemRelationDbHelper(context);
				}
			}
		}
		return cardHelper;
	}
	
	public static DocumentSetDbHelper getArticleHelper(Context context){
		if(articleHelper==null){
			synchronized (DbHelperFactory.class) {
				if(articleHelper==null){
					articleHelper = new DocumentSetDbHelper(context);
				}
			}
		}
		return articleHelper;
	}
	
	/**
	 * Builds a new, uncached instance on every call. The type parameters are inferred from the
	 * caller.
	 */
	public static <PARAM, DATA, DBDATA> BaseDbDataSource<PARAM, DATA, DBDATA> newHelper(Context context){
		BaseDbDataSource<PARAM, DATA, DBDATA> helper = new BaseDbDataSource<PARAM, DATA, DBDATA>(context);
		return helper;
	}
}
