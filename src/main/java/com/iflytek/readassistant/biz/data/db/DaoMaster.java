package com.iflytek.readassistant.biz.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

import org.a.a.c_2;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends org.a.a.b_2 {
    /**
     * Passed both to the base class of DaoMaster and to every SchemaOpenHelper, so the master and
     * the helpers use one version.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.d.a_2 db, boolean ifNotExists) {
        // Creates the nine tables in a fixed order. When ifNotExists is true, existing tables are
        // skipped, so this can run again on a populated database.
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
    public static void dropAllTables(org.a.a.d.a_2 db, boolean ifExists) {
        // When ifExists is true, this still runs when some of the tables are absent.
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
        // Builds a new helper on every call and a new DaoMaster over the database it returns.
        org.a.a.d.a_2 db = new DevOpenHelper(context, name).a();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new org.a.a.d.f(db));
    }

    public DaoMaster(org.a.a.d.a_2 db) {
        super(db, SCHEMA_VERSION);
        // These are the same nine DAO classes, in the same order, as in createAllTables and
        // dropAllTables. A DAO added here also needs its createTable and dropTable calls added
        // there.
        a(MetaDataDbInfoDao.class);
        a(NovelListDbInfoDao.class);
        a(SubCardListDbInfoDao.class);
        a(DocumentItemDbInfoDao.class);
        a(HistoryListDbInfoDao.class);
        a(PlayListDbInfoDao.class);
        a(DocumentSetDbInfoDao.class);
        a(DocumentSetItemRelationDbInfoDao.class);
        a(SyncEventDbInfoDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(b_3, org.a.a.e.d.Session, d_3);
    }
    
    public DaoSession newSession(org.a.a.e.d type) {
        return new DaoSession(b_3, type, d_3);
    }

    @Override
    public c_2 b() {
        return newSession();
    }

    @Override
    public c_2 b(org.a.a.e.d type) {
        return newSession(type);
    }

    /**
     * Opens the database at the current schema version and creates all tables when it is created.
     */
    public static abstract class SchemaOpenHelper extends org.a.a.d.b {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(org.a.a.d.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes true so creation does not fail on tables that already exist.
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
        public void a(org.a.a.d.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // This resolves to SchemaOpenHelper.a(db), which creates tables with IF NOT EXISTS.
            // Existing tables and their rows are kept, and only missing tables are added before
            // the upgrade controller runs with the old and new versions.
            a(db);
            DatabaseUpgradeController.getInstance().onUpgrade2(db, oldVersion, newVersion);
        }
    }

}
