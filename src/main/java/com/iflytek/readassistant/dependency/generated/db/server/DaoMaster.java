/*
 * Sets up the greenDAO schema for four DAO classes and hands out sessions over it. An OpenHelper
 * opens the database at SCHEMA_VERSION and its onCreate builds every table through
 * createAllTables, while DevOpenHelper answers a version change by dropping every table and
 * building them again. The DaoMaster constructor registers each DAO class into the config map, and
 * newSession passes that map to DaoSession, which looks each DAO up by class, so a DAO must be
 * registered here before a session can build it.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the open helper and the master; when an existing database file holds a lower
     * version, the helper's onUpgrade runs, which for DevOpenHelper wipes and recreates all four
     * tables.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, since it runs only on a database file that holds no tables
        // yet.
        NewsCardsDbInfoDao.createTable(db, ifNotExists);
        MetaArticleDbInfoDao.createTable(db, ifNotExists);
        BannerDbInfoDao.createTable(db, ifNotExists);
        FastNewsDbInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true, so dropping a table that the older schema never had is
        // tolerated.
        NewsCardsDbInfoDao.dropTable(db, ifExists);
        MetaArticleDbInfoDao.dropTable(db, ifExists);
        BannerDbInfoDao.dropTable(db, ifExists);
        FastNewsDbInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses the same table list as dropAllTables, so a new entity must be added to both
            // methods and to the constructor.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the empty tables after the drop; any rows stored under the old version are
            // gone.
            onCreate(db);
        }
    }
    
    /**
     * Each call builds a new helper and master over the named file and returns a session with the
     * default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NewsCardsDbInfoDao.class);
        registerDaoClass(MetaArticleDbInfoDao.class);
        registerDaoClass(BannerDbInfoDao.class);
        registerDaoClass(FastNewsDbInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same key twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
