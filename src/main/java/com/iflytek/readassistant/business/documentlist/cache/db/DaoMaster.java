/*
 * Sets up the greenDAO schema for the document table and hands out sessions over it. A DaoMaster
 * wraps an open database, registers DocumentDbInfoDao at SCHEMA_VERSION and builds each DaoSession
 * from the registered configs. OpenHelper creates the table when the database file is first made,
 * and DevOpenHelper answers any version change by dropping and recreating every table, so stored
 * rows are lost on upgrade.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	/** 版本号 **/
	public static final int SCHEMA_VERSION = 1;

	public DaoMaster(SQLiteDatabase db) {
		// Wraps the raw Android database for greenDAO and continues in the Database constructor,
		// which does the DAO registration.
		this(new StandardDatabase(db));
	}

	/**
	 * 创建相应表
	 **/
	public static void createAllTables(Database db, boolean ifNotExists) {
		// ifNotExists false makes the CREATE statement fail if the table is already there.
		DocumentDbInfoDao.createTable(db, ifNotExists);
	}

	/**
	 * 删除表
	 **/
	public static void dropAllTables(Database db, boolean ifExists) {
		DocumentDbInfoDao.dropTable(db, ifExists);
	}

	/**
	 * 通过DevOpenHelper创建会话
	 **/
	public static DaoSession newDevSession(Context context, String name) {
		DevOpenHelper helper = new DevOpenHelper(context, name);
		// getWritableDb opens or creates the file, running onCreate or onUpgrade before the master
		// is built.
		Database db = helper.getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Registration puts DocumentDbInfoDao's config into daoConfigMap, which every DaoSession
		// constructor looks up; without it the session would find no entry.
		registerDaoClass(DocumentDbInfoDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Defaults to the Session identity scope type; the overload below lets callers choose
		// another.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// Runs only for a newly created file, so a plain CREATE without IF NOT EXISTS cannot
			// meet an existing table.
			createAllTables(db, false);
		}
	}

	/** 升级时删除并重建所有表 **/
	public static class DevOpenHelper extends OpenHelper {

		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// IF EXISTS keeps the drop from failing on a missing table, then onCreate rebuilds it
			// empty; going from version 1 to 2 deletes every saved document.
			dropAllTables(db, true);
			onCreate(db);
		}
	}
}
