/*
 * Lazily creates one process-wide MetaArticleDbHelper and one NewsCardDbHelper, using
 * double-checked locking on the class, and creates empty helpers on demand. Only the Context
 * passed on the first call is kept. Building the card helper also builds the meta helper through
 * its constructor.
 */
package com.iflytek.readassistant.biz.news.model.db;

import android.content.Context;

import com.iflytek.readassistant.biz.common.EmptySyncDbHelper;

/**
 * 服务器同步数据库管理类工厂类
 *
 */
public class SyncServerDbHelperFactory {
    private static MetaArticleDbHelper	sMetaDataDbHelper;
    private static NewsCardDbHelper	sNewsCardDbHelper;

    public static MetaArticleDbHelper getMetaArticleHelper(Context context){
        if(sMetaDataDbHelper == null){
            synchronized (SyncServerDbHelperFactory.class){
                if(sMetaDataDbHelper == null){
                    sMetaDataDbHelper = new MetaArticleDbHelper(context);
                }
            }
        }

        return sMetaDataDbHelper;
    }

    /**
     * The NewsCardDbHelper constructor calls getMetaArticleHelper while this class lock is held.
     * Java monitors are reentrant, so this nested lock does not deadlock.
     */
    public static NewsCardDbHelper getNewsArticleHelper(Context context){
        if(sNewsCardDbHelper == null){
            synchronized (SyncServerDbHelperFactory.class){
                if(sNewsCardDbHelper == null){
                    sNewsCardDbHelper = new NewsCardDbHelper(context);
                }
            }
        }

        return sNewsCardDbHelper;
    }

    /**
     * Unlike the two helpers above, this returns a new instance on every call and caches nothing.
     */
    public static <PARAM, DATA, DBDATA> EmptySyncDbHelper<PARAM, DATA, DBDATA> createEmptyHelper(Context context) {
        return new EmptySyncDbHelper<>(context);
    }
}
