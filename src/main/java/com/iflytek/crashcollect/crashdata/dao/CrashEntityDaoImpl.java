/*
 * Stores and queries crash records through the generic base DAO, and treats rows with state 0 as
 * unsent. Counts and reads go through the base helpers count, find and execSql, and reads are
 * ordered by createtime with the newest first. The deletes by state, by state and type, and by age
 * open the writable database from the shared helper themselves. Each runs one parameterised DELETE
 * inside a transaction, then ends the transaction and closes the database in finally whenever the
 * database was opened, so failures are swallowed and at most logged.
 */
package com.iflytek.crashcollect.crashdata.dao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

/**
 * getTableName and getDeleteSqlBuilder come from BaseDaoImpl; this class only adds the where
 * clauses and parameter values.
 */
public class CrashEntityDaoImpl extends BaseDaoImpl<CrashEntity> implements CrashEntityDao {
    private static final String TAG = "CrashEntityDaoImpl";

    /**
     * The same helper is also handed to the base class; it is kept here so the delete methods can
     * open their own writable database and control the transaction.
     */
    private SQLiteOpenHelper dbHelper;


    public CrashEntityDaoImpl(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        this.dbHelper = dbHelper;
    }

    @Override
    public int countUnsent() {
        // State 0 is the same unsent marker that findUnsent uses; the base count result is
        // narrowed to int.
        String sql = "select count(*) from " + getTableName() + " where state = 0";
        return (int) count(sql, null);
    }


    @Override
    public List<CrashEntity> findUnsent(int count) {
        String whereClause = "state = ?";
        String[] params = { String.valueOf(0) };
        // SQLite reads "offset, count", so this skips no rows and takes at most count rows; for
        // example, count 5 gives the five newest unsent records.
        String limit = "0, " + count;
        return find(null, whereClause, params, null, null, "createtime desc", limit);
    }



    @Override
    public List<CrashEntity> findAll() {
        // Returns every row with no limit, newest first.
        return find(null, null, null, null, null, "createtime desc", null);
    }


    @Override
    public int countAll() {
        String sql = "select count(*) from " + getTableName();
        return (int) count(sql, null);
    }


    @Override
    public int countByType(int type) {
        // Uses the same counting path as countAll, restricted to one type value.
        String sql = "select count(*) from " + getTableName() + " where type = " + type;
        return (int) count(sql, null);
    }


    @Override
    public void delete(int state) {
        if(Logging.isDebugable()){
            Logging.d(TAG, "delete | state = " + state);
        }
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getWritableDatabase();
            // Because of the transaction, the DELETE is kept only if setTransactionSuccessful is
            // reached; an exception skips that call, and endTransaction then rolls the change
            // back.
            db.beginTransaction();
            StringBuilder sb = getDeleteSqlBuilder();
            sb.append(" where state = ?");
            // The value is bound to the ? placeholder, so state is passed to SQLite as a parameter
            // and is not spliced into the SQL text.
            Object[] params = {state};
            String deleteSql = sb.toString();
            if(Logging.isDebugable()){
                Logging.d(TAG, "delete | sql = " + deleteSql);
            }
            db.execSQL(deleteSql, params);
            db.setTransactionSuccessful();
        }catch(Exception e){
            if(Logging.isDebugable()){
                Logging.e(TAG, "delete | DB exception", e);
            }
        }finally{
            try {
                if (db != null) {
                    // endTransaction commits if the transaction was marked successful and rolls
                    // back otherwise; errors from ending or closing are caught, so cleanup
                    // problems never reach the caller.
                    db.endTransaction();
                    db.close();
                }
            }catch(Exception e){
            }
        }

    }

    @Override
    public void deleteByStateAndType(int state, int type) {
        if(Logging.isDebugable()){
            Logging.d(TAG, "delete | state = " + state + ", type = " + type);
        }
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            StringBuilder sb = getDeleteSqlBuilder();
            sb.append(" where state = ? and type = ?");
            // Values must follow the placeholder order: state first, then type.
            Object[] params = {state, type};
            String deleteSql = sb.toString();
            if (Logging.isDebugable()) {
                Logging.d(TAG, "delete | sql = " + deleteSql);
            }
            db.execSQL(deleteSql, params);
            db.setTransactionSuccessful();
        }catch(Exception e){
            if(Logging.isDebugable()){
                Logging.e(TAG, "delete | DB exception", e);
            }
        }finally{
            try {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }catch(Exception e){
            }
        }

    }

    @Override
    public void deleteByType(int type) {
        // Unlike the other deletes, this one goes through the base execSql with the type written
        // into the statement text, and it opens no transaction here.
        String sql = "delete from " + getTableName() + " where type = " + type;
        execSql(sql, null);
    }



    @Override
    public void clearOutOfDated(long deadTime) {
        Logging.d(TAG, "clearOutOfDated | deadTime = " + deadTime);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Object[] params = {deadTime};
            StringBuilder depositOrdersDelSql = getDeleteSqlBuilder();
            // Only rows that are strictly older are removed: with deadTime 1000, a row created at
            // 999 is deleted and a row created at 1000 stays.
            depositOrdersDelSql.append(" where createtime < ?");
            String deleteSql = depositOrdersDelSql.toString();
            Logging.d(TAG, "clearOutOfDated | sql = " + deleteSql);
            db.execSQL(deleteSql, params);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logging.e(TAG, "clearOutOfDated | DB exception", e);
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void clearOutOfDatedOfType(long deadTime, int type) {
        Logging.d(TAG, "clearOutOfDated | deadTime = " + deadTime + ", type = " + type);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Object[] params = {deadTime, type};
            StringBuilder depositOrdersDelSql = getDeleteSqlBuilder();
            // Uses the same cutoff as clearOutOfDated, limited to rows of the given type;
            // parameters are bound in the order deadTime, then type.
            depositOrdersDelSql.append(" where createtime < ? and type = ?");
            String deleteSql = depositOrdersDelSql.toString();
            Logging.d(TAG, "clearOutOfDated | sql = " + deleteSql);
            db.execSQL(deleteSql, params);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logging.e(TAG, "clearOutOfDated | DB exception", e);
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
