/*
 * Hands out one shared instance of each database helper type. Each instance is created lazily on
 * the first getter call, and the same object is returned afterwards. Every getter follows the same
 * pattern: an unlocked null check, then a recheck inside a block synchronized on the factory
 * class, so only the first caller constructs the helper. All nine getters share that one lock.
 * createEmptyHelper is the exception: it builds a fresh, uncached EmptySyncDbHelper on every call.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.common.EmptySyncDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.MetaDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.NovelListDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventDbHelper;

/**
 * 数据库操作助手工厂
 */
public class SyncDbHelperFactory {
	
	/**
	 * Cached helper instances, one per getter; each stays null until its getter first runs and is
	 * never reset in this class.
	 */
	private static MetaDbHelper sMetaDataDbHelper;
	
	private static SubArticleDbHelper sSubArticleDbHelper;
	
	private static PlayListDbHelper sPlayListDbHelper;
	
	private static SyncEventDbHelper sSyncEventDbHelper;

	private static PlayHistoryListDbHelper sHistoryListDbHelper;

	/**
	 * Holds the NovelListDbHelper handed out by getNovelHelper, whatever the field name suggests.
	 */
	private static NovelListDbHelper sFileDbHelper;

	private static DocumentItemDbHelper sDocumentItemDbHelper;

	private static DocumentSetItemRelationDbHelper sDocumentSetItemRelationDbHelper;

	private static DocumentSetDbHelper sDocumentSetDbHelper;

	/**
	 * 获取元数据存储操作助手
	 * 
	 * @param context
	 * @return
	 */
	public static MetaDbHelper getMetaHelper(Context context) {
		// Fast path: once the helper exists, callers return it without taking the lock.
		if (sMetaDataDbHelper == null) {
			// Locks on the class object, the same monitor every getter here uses, so two threads
			// racing on any helpers construct them one at a time.
			synchronized (SyncDbHelperFactory.class) {
				// Rechecks inside the lock because another thread may have created the helper
				// between the first check and acquiring the lock; without it two instances could
				// be built.
				if (sMetaDataDbHelper == null) {
					// Only the context of the first call reaches the constructor; contexts passed
					// on later calls are ignored.
					sMetaDataDbHelper = new MetaDbHelper(context);
				}
			}
		}
		return sMetaDataDbHelper;
	}
	
	/**
	 * 获取子文章数据存储操作助手
	 *
	 * @return
	 */
	public static SubArticleDbHelper getSubArticleHelper(Context context) {
		if (sSubArticleDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sSubArticleDbHelper == null) {
					sSubArticleDbHelper = new SubArticleDbHelper(context);
				}
			}
		}
		
		return sSubArticleDbHelper;
	}
	
	/**
	 * 获取播放队列数据存储助手
	 * @param context
	 * @return
	 */
	public static PlayListDbHelper getPlayListHelper(Context context) {
		if (sPlayListDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sPlayListDbHelper == null) {
					sPlayListDbHelper = new PlayListDbHelper(context);
				}
			}
		}
		
		return sPlayListDbHelper;
	}
	
	/**
	 * 获取同步事件存储助手
	 * @param context
	 * @return
	 */
	public static SyncEventDbHelper getSyncEventDbHelper(Context context) {
		if (sSyncEventDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sSyncEventDbHelper == null) {
					sSyncEventDbHelper = new SyncEventDbHelper(context);
				}
			}
		}
		
		return sSyncEventDbHelper;
	}
	
	/**
	 * 获取历史播放数据帮助类
	 * @param context
	 * @return
	 */
	public static PlayHistoryListDbHelper getHistoryListHelper(Context context) {
		// Same lazy creation as the other getters; the first caller's context builds the history
		// helper.
		if(sHistoryListDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sHistoryListDbHelper == null) {
					sHistoryListDbHelper = new PlayHistoryListDbHelper(context);
				}
			}
		}
		
		return sHistoryListDbHelper;
	}
	
	/**
	 * 获取小说列表数据存储助手
	 * @param context
	 * @return
	 */
	public static NovelListDbHelper getNovelHelper(Context context) {
		// Same double-checked pattern as getMetaHelper; the result is kept in sFileDbHelper.
		if (sFileDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sFileDbHelper == null) {
					sFileDbHelper = new NovelListDbHelper(context);
				}
			}
		}
		
		return sFileDbHelper;
	}

	/**
	 * 获取文档条目数据存储帮助类
	 * @param context
	 * @return
     */
	public static DocumentItemDbHelper getDocumentItemHelper(Context context) {
		if (sDocumentItemDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sDocumentItemDbHelper == null) {
					sDocumentItemDbHelper = new DocumentItemDbHelper(context);
				}
			}
		}

		return sDocumentItemDbHelper;
	}

	/**
	 * 获取文档集合关联数据存储帮助类
	 * @param context
	 * @return
     */
	public static DocumentSetItemRelationDbHelper getDocumentSetItemRelationDbHelper(
			Context context) {
		if (sDocumentSetItemRelationDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sDocumentSetItemRelationDbHelper == null) {
					sDocumentSetItemRelationDbHelper = new DocumentSetItemRelationDbHelper(context);
				}
			}
		}

		return sDocumentSetItemRelationDbHelper;
	}

	/**
	 * 获取文档集合数据存储帮助类
	 * @param context
	 * @return
     */
	public static DocumentSetDbHelper getDocumentSetDbHelper(Context context) {
		if (sDocumentSetDbHelper == null) {
			synchronized (SyncDbHelperFactory.class) {
				if (sDocumentSetDbHelper == null) {
					sDocumentSetDbHelper = new DocumentSetDbHelper(context);
				}
			}
		}

		return sDocumentSetDbHelper;
	}
	
	/**
	 * 创建一个空的助手协议实现
	 * @param context
	 * @return
	 */
	public static <PARAM extends Object, DATA extends Object, DBDATA extends Object> EmptySyncDbHelper<PARAM, DATA, DBDATA> createEmptyHelper(Context context) {
		// Unlike the other getters, no field caches this helper, so each call returns a new
		// instance built with the caller's type arguments and context.
		EmptySyncDbHelper<PARAM, DATA, DBDATA> helper = new EmptySyncDbHelper<PARAM, DATA, DBDATA>(context);
		return helper;
	}
}
