package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "play_list".
*/
public class PlayListDbInfoDao extends org.a.a.a_2 {
    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "play_list";

    /**
     * Column properties of entity SubCardListEntry.
     */
    public static class Properties {
        /**
         * The first number in each entry is the column's position in createTable and its cursor
         * offset in readEntity and readEntityFields.
         */
        public final static org.a.a.i originId = new org.a.a.i(0, String.class, "originId", true, "ORIGIN_ID");
        public final static org.a.a.i source = new org.a.a.i(1, String.class, "source", false, "SOURCE");
        public final static org.a.a.i updateTime = new org.a.a.i(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.a.a.i extra = new org.a.a.i(3, String.class, "extra", false, "EXTRA");
    }


    public PlayListDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }
    
    public PlayListDbInfoDao(org.a.a.f.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        // When ifNotExists is true, running this against an existing table leaves the table and
        // its rows as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"play_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"EXTRA\" TEXT);"); // 3: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"play_list\"";
        db.a(sql);
    }

    // Untyped overrides of the library's DAO methods; each casts and delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return getKey((SubCardListEntry) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((SubCardListEntry) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntityFields(cursor, (SubCardListEntry) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SubCardListEntry) entity);
    }

    @Override
    protected void a(org.a.a.d.c stmt, Object entity) {
        bindValues(stmt, (SubCardListEntry) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Bindings are cleared first. A reused statement would otherwise keep the previous entity's
     * value in any slot skipped below for a null field. Bind indexes start at 1, so column offset
     * n binds at n + 1.
     */
    protected final void bindValues(org.a.a.d.c stmt, SubCardListEntry entity) {
        stmt.d();
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.a(1, cardId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.a(3, position);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(4, content);
        }
    }

    /**
     * Same binding order and null rule as the overload above, using the platform statement type.
     */
    protected final void bindValues(SQLiteStatement stmt, SubCardListEntry entity) {
        stmt.clearBindings();
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(1, cardId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(3, position);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    public String readKey(Cursor cursor, int offset) {
        // Reads the text key from the first column of this row. A NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * The offset lets the row's columns start later in the cursor. For example, with offset 5 the
     * four fields come from columns 5 to 8.
     */
    public SubCardListEntry readEntity(Cursor cursor, int offset) {
        SubCardListEntry entity = new SubCardListEntry(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cardId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // content
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place, using the same column positions as readEntity.
     */
    public void readEntityFields(Cursor cursor, SubCardListEntry entity, int offset) {
        entity.setCardId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * rowId is ignored because the primary key is a text column supplied by the entity, not a row
     * id.
     */
    protected final String updateKey(SubCardListEntry entity, long rowId) {
        return entity.getCardId();
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    public String getKey(SubCardListEntry entity) {
        if(entity != null) {
            return entity.getCardId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean a() {
        return true;
    }
}
