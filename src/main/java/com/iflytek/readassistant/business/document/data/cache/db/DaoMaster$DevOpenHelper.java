/*
 * Open helper whose upgrade path only reruns onCreate. Rows in tables that already exist survive a
 * version change, and any table the new schema adds is created. DaoMaster.newDevSession opens the
 * database through it.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.a_2;

public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {
    public DaoMaster$DevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DaoMaster$DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(a_2 db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Existing tables are kept; onCreate only adds the missing ones
        onCreate(db);
    }
}
