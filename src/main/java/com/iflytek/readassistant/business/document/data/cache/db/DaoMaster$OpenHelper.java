/*
 * Shared open helper tied to DaoMaster.SCHEMA_VERSION, which both constructors pass on. Its
 * onCreate builds every table DaoMaster lists, using IF NOT EXISTS, so it can also run over an
 * existing database, as DevOpenHelper's upgrade does.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b.a_2;
import org.a.a.b.b_2;

public abstract class DaoMaster$OpenHelper extends b_2 {

    public DaoMaster$OpenHelper(Context context, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
    }

    public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(a_2 db) {
        // The logged version is the schema constant, not a value read from the database.
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        DaoMaster.createAllTables(db, true);
    }
}
