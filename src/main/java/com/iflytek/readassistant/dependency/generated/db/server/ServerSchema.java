/*
 * Defines version 2 of the server database: four DAO tables, helpers that create or drop them
 * together, and open helpers whose upgrade path discards all data. Constructing ServerSchema
 * registers the four DAO classes, and newSession hands their configs to a ServerSession. A caller
 * opens the database through UpgradeOpenHelper, wraps it in ServerSchema, then asks for a session.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 描述：服务端数据库schema
 */

public class ServerSchema extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper call onUpgrade on existing databases, which drops every
     * table.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * With ifNotExists true, tables already present are skipped; with false, creation fails if one
     * exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NewsCardsDbInfoDao.createTable(db, ifNotExists);
        MetaArticleDbInfoDao.createTable(db, ifNotExists);
        BannerDbInfoDao.createTable(db, ifNotExists);
        FastNewsDbInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        NewsCardsDbInfoDao.dropTable(db, ifExists);
        MetaArticleDbInfoDao.dropTable(db, ifExists);
        BannerDbInfoDao.dropTable(db, ifExists);
        FastNewsDbInfoDao.dropTable(db, ifExists);
    }

    /**
     * Builds a fresh schema and session on each call, unlike ServerDatabaseHolder, which keeps
     * one.
     */
    public static ServerSession openSession(Context context, String dbName) {
        Database db = new UpgradeOpenHelper(context, dbName).getWritableDb();
        return new ServerSchema(db).newSession();
    }

    public static abstract class CreateOpenHelper extends
            DatabaseOpenHelper {
        public CreateOpenHelper(Context context, String dbName) {
            super(context, dbName, SCHEMA_VERSION);
        }

        public CreateOpenHelper(Context context, String dbName,
                                CursorFactory factory) {
            super(context, dbName, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs on an empty database, or right after
            // dropAllTables during an upgrade.
            createAllTables(db, false);
        }
    }

    public static class UpgradeOpenHelper extends CreateOpenHelper {
        public UpgradeOpenHelper(Context context, String dbName) {
            super(context, dbName);
        }

        public UpgradeOpenHelper(Context context, String dbName,
                                 CursorFactory factory) {
            super(context, dbName, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to "
                    + newVersion + " by dropping all tables");
            // Every upgrade, such as 1 to 2, drops all four tables with ifExists true, so missing
            // ones do not fail, then recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * 数据库schema管理
     *
     * @param db
     */
    public ServerSchema(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so both constructors share one
        // path.
        this(new StandardDatabase(db));
    }

    /**
     * 数据库schema管理
     */
    public ServerSchema(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NewsCardsDbInfoDao.class);
        registerDaoClass(MetaArticleDbInfoDao.class);
        registerDaoClass(BannerDbInfoDao.class);
        registerDaoClass(FastNewsDbInfoDao.class);
    }

    @Override
    public ServerSession newSession() {
        // Uses IdentityScopeType.Session, so entities loaded through this session are cached by
        // key until clearAllCaches is called.
        return new ServerSession(db, IdentityScopeType.Session,
                daoConfigMap);
    }

    @Override
    public ServerSession newSession(IdentityScopeType type) {
        return new ServerSession(db, type, daoConfigMap);
    }
}
