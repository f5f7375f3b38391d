/*
 * Central greenDAO entry point for schema version 11. It registers nine DAO classes with the base
 * master and builds DaoSession objects that share the registered DAO configs. Static helpers
 * create or drop those same nine tables in one fixed order. SchemaOpenHelper ties the Android open
 * lifecycle to SCHEMA_VERSION and creates every table on first open. DevOpenHelper handles a
 * version increase by re-running table creation with IF NOT EXISTS and then passing the old and
 * new version numbers to the upgrade controller. newDevSession chains these steps: helper,
 * writable database, master, then session.
 */
package com.iflytek.readassistant.biz.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to every open helper. Raising it makes the helper call
     * onUpgrade on an existing database, with the stored version as oldVersion.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped, so this can run on an
        // existing database without touching its rows. With false, any existing table makes its
        // CREATE statement throw, and the tables after it in this list are not created.
        MetaDataDbInfoDao.createTable(db, ifNotExists);
        NovelListDbInfoDao.createTable(db, ifNotExists);
        SubCardListDbInfoDao.createTable(db, ifNotExists);
        DocumentItemDbInfoDao.createTable(db, ifNotExists);
        HistoryListDbInfoDao.createTable(db, ifNotExists);
        PlayListDbInfoDao.createTable(db, ifNotExists);
        DocumentSetDbInfoDao.createTable(db, ifNotExists);
        DocumentSetItemRelationDbInfoDao.createTable(db, ifNotExists);
        SyncEventDbInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes its DROP statement throw, and the later
        // tables in this list are not reached.
        MetaDataDbInfoDao.dropTable(db, ifExists);
        NovelListDbInfoDao.dropTable(db, ifExists);
        SubCardListDbInfoDao.dropTable(db, ifExists);
        DocumentItemDbInfoDao.dropTable(db, ifExists);
        HistoryListDbInfoDao.dropTable(db, ifExists);
        PlayListDbInfoDao.dropTable(db, ifExists);
        DocumentSetDbInfoDao.dropTable(db, ifExists);
        DocumentSetItemRelationDbInfoDao.dropTable(db, ifExists);
        SyncEventDbInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named file and runs onCreate or onUpgrade as needed
        // before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a raw Android database in greenDAO's Database interface and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO class gets an entry in daoConfigMap, and every session created later
     * reads that map. A DAO class left out here has no config in those sessions.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MetaDataDbInfoDao.class);
        registerDaoClass(NovelListDbInfoDao.class);
        registerDaoClass(SubCardListDbInfoDao.class);
        registerDaoClass(DocumentItemDbInfoDao.class);
        registerDaoClass(HistoryListDbInfoDao.class);
        registerDaoClass(PlayListDbInfoDao.class);
        registerDaoClass(DocumentSetDbInfoDao.class);
        registerDaoClass(DocumentSetItemRelationDbInfoDao.class);
        registerDaoClass(SyncEventDbInfoDao.class);
    }
    
    /**
     * The Session identity scope caches loaded entities per session, so repeated loads of the same
     * key return the same object within that session.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the scope, for example IdentityScopeType.None to skip entity caching.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database at the current schema version and creates all tables when it is created.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        /**
         * The version is fixed to SCHEMA_VERSION, so a subclass cannot open the database at
         * another version through these constructors.
         */
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs when the database has no stored version yet. IF NOT EXISTS also lets onUpgrade
            // reuse this method when some tables already exist.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, true);
        }
    }
    
    /** On upgrade, creates any missing tables and then runs the upgrade controller. */
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This resolves to SchemaOpenHelper.onCreate(db), which creates tables with IF NOT EXISTS.
            // Existing tables and their rows are kept, and only missing tables are added before
            // the upgrade controller runs with the old and new versions.
            onCreate(db);
            // Runs only after the missing tables have been created, so the controller's migration
            // steps can rely on every current table being present.
            DatabaseUpgradeController.getInstance().onUpgrade(db, oldVersion, newVersion);
        }
    }

}
