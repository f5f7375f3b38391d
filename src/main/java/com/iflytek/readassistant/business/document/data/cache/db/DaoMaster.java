/*
 * Entry point to the cached-document schema at version 3. It lists the six DAO classes for table
 * creation, dropping and registration, and opens sessions over a single database. newDevSession
 * opens the named database through DaoMaster$DevOpenHelper and returns a session whose DAOs all
 * share that connection. A new entity type must be added to createAllTables, dropAllTables and the
 * constructor here, and to DaoSession.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.a.a.b.a_2;
import org.a.a.b.g;
import org.a.a.b_2;
import org.a.a.c.d;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Both open helpers pass this value as the database version, and the constructor below passes
     * it to the base class.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(a_2 db, boolean ifNotExists) {
        DocumentDbInfoDao.createTable(db, ifNotExists);
        HistoryDocumentDbInfoDao.createTable(db, ifNotExists);
        PlayListDbInfoDao.createTable(db, ifNotExists);
        ArticleStateDbInfoDao.createTable(db, ifNotExists);
        MetaDataDbInfoDao.createTable(db, ifNotExists);
        ColumnCardListDbInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(a_2 db, boolean ifExists) {
        DocumentDbInfoDao.dropTable(db, ifExists);
        HistoryDocumentDbInfoDao.dropTable(db, ifExists);
        PlayListDbInfoDao.dropTable(db, ifExists);
        ArticleStateDbInfoDao.dropTable(db, ifExists);
        MetaDataDbInfoDao.dropTable(db, ifExists);
        ColumnCardListDbInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * @param context 上下文
     * @return 数据库会话
     */
    public static DaoSession newDevSession(Context context, String databaseName) {
    	// A new helper is created on each call, so each call opens its own connection to the named
    	// database.
    	DaoMaster$DevOpenHelper helper = new DaoMaster$DevOpenHelper(context, databaseName);
        a_2 db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Passes the platform database, wrapped by g, to the constructor below.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new g(db));
    }

    public DaoMaster(a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these six classes in daoConfigMap and calls a() on the
        // result, so the two lists must match.
        registerDaoClass(DocumentDbInfoDao.class);
        registerDaoClass(HistoryDocumentDbInfoDao.class);
        registerDaoClass(PlayListDbInfoDao.class);
        registerDaoClass(ArticleStateDbInfoDao.class);
        registerDaoClass(MetaDataDbInfoDao.class);
        registerDaoClass(ColumnCardListDbInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default session uses d.Session, and the overload below lets the caller pass another
        // type.
        return new DaoSession(db, d.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
