/*
 * Stores download tasks in one table of a private SQLite file and converts each DownloadInfo to a
 * row and back. The constructor opens the database and creates the table if it is missing. Every
 * public method calls openDatabase again before handing off to the base helpers, so a closed
 * handle is reopened on next use. Status is stored as its numeric code, or -1 when absent.
 * Booleans are stored as integers and read back as true only when the value is 1. The string error
 * code is stored as an integer, and 0 is read back as "000000".
 */
package com.iflytek.ys.common.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;

import java.util.ArrayList;

public class DownloadTaskDao extends BaseDatabase<DownloadInfo> {

    private static final String TABLE_NAME = "DownloadTask";
    private static final String DB_NAME = "donwload_task.db";
    private static final String TAG = "DownloadTaskDatabase";

    /**
     * The column names here must match the keys in buildContentValues and the names read in
     * taskFromCursor. The url column is NOT NULL, so a task without a URL cannot be inserted and
     * insert reports -1.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS DownloadTask ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, type INTEGER, entry_type TEXT, url TEXT NOT NULL, title TEXT, retry_count INTEGER, view INTEGER, specified_path TEXT, file_path TEXT, mime_type TEXT, status INTEGER, error_code INTEGER, total_bytes INTEGER, current_bytes INTEGER, visibility INTEGER, delete_db INTEGER, cover INTEGER, range INTEGER, etag TEXT, redirect_url TEXT, extra TEXT)";

    @Override
    protected ContentValues toContentValues(DownloadInfo downloadInfo) {
        return buildContentValues(downloadInfo);
    }

    @Override
    protected DownloadInfo fromCursor(Cursor cursor) {
        return taskFromCursor(cursor);
    }

    /**
     * The open has to come first, because execSql does nothing and returns false on an unopened
     * handle.
     */
    public DownloadTaskDao(Context context) {
        super(context, DB_NAME);
        openDatabase(context);
        execSql(CREATE_TABLE_SQL);
    }

    /**
     * Counts sqlite_master entries of type table whose name equals the trimmed name. Returns false
     * for a null name or on any error.
     */
    private synchronized boolean tableExists(String tableName)
    {
        boolean result = false;
        if(tableName == null)
        {
            return false;
        }
        Cursor cursor = null;
        try
        {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            cursor = database.rawQuery(sql, new String[]{tableName.trim()});
            if(cursor.moveToNext())
            {
                int count = cursor.getInt(0);
                if(count > 0)
                {
                    result = true;
                }
            }
        }
        catch(Exception e)
        {
            return false;
        }
        return result;
    }


    /**
     * 查询下载任务
     *
     * @param url 下载任务的url
     * @return DownloadInfo
     */
    public synchronized DownloadInfo findByUrl(String url) {

        openDatabase(context);
        // This query is not wrapped in a try/catch like the base helpers, so query errors reach
        // the caller.
        Cursor cursor = database.query(TABLE_NAME, null, "url=?", new String[]{url},
                null, null, null);
        DownloadInfo task = null;

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                // Keeps advancing until a row maps to a task or the rows run out. taskFromCursor
                // returns null only for a null cursor, so in practice the first row with this URL
                // is returned.
                while (task == null) {
                    task = taskFromCursor(cursor);
                    if (task == null && !cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
        }

        return task;
    }

    /**
     * 查询下载任务
     *
     * @param id 下载任务的id
     * @return DownloadInfo
     */
    public synchronized DownloadInfo findById(long id) {
        openDatabase(context);
        return queryById(id, TABLE_NAME);
    }

    /**
     * 查询所有的任务
     *
     * @return 下载任务列表
     */
    public synchronized ArrayList<DownloadInfo> findAll() {
        openDatabase(context);
        return queryAll(TABLE_NAME);
    }

    /**
     * 更新下载任务
     *
     * @param task 下载任务
     * @return 影响的条数
     */
    public synchronized int updateTask(DownloadInfo task) {
        openDatabase(context);
        // The task must be non-null, because its id is read here. Only the row with that id is
        // updated, so a task never inserted changes nothing and 0 is returned.
        return updateById(task, task.getId(), TABLE_NAME);
    }

    /**
     * 根据id删除一个下载任务
     *
     * @param id 下载任务的id
     */
    public synchronized int deleteById(long id) {
        openDatabase(context);
        // Delegates to the base two-argument overload with this DAO's table name.
        return deleteById(id, TABLE_NAME);
    }

    public synchronized int deleteAll() {
        openDatabase(context);
        return deleteAll(TABLE_NAME);
    }

    /**
     * 添加一个下载任务
     *
     * @param task 下载任务
     */
    public synchronized long insertTask(DownloadInfo task) {
        openDatabase(context);
        // The database assigns the id, because buildContentValues leaves it out. The id is only in
        // the return value (-1 on failure), and the passed task is not updated with it.
        return insert(task, TABLE_NAME);
    }

    /**
     * The id is left out, so updates never change a row's key. Boolean flags are put as Boolean
     * values, which SQLite stores as 1 or 0 and taskFromCursor compares against 1.
     */
    protected ContentValues buildContentValues(DownloadInfo task) {
        if (task == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("type", task.getType());
        values.put("entry_type", task.getEntry());
        values.put("url", task.getUrl());
        values.put("file_path", task.getFilePath());
        values.put("mime_type", task.getMimeType());
        values.put("status", null != task.getStatus() ? task.getStatus().getCode() : -1);
        values.put("error_code", parseErrorCode(task.getErrorCode()));
        values.put("total_bytes", task.getTotalBytes());
        values.put("current_bytes", task.getCurrentBytes());
        values.put("visibility", task.getVisibility());
        values.put("etag", task.getETag());
        values.put("title", task.getTitle());
        values.put("view", task.isViewFlag());
        values.put("range", task.isRange());
        values.put("delete_db", task.isDeleteDb());
        values.put("retry_count", task.getRetryCount());
        values.put("redirect_url", task.getRedirectUrl());
        values.put("cover", task.isCover());
        values.put("specified_path", task.getSpecifiedPath());
        values.put("extra", task.getJsonData());
        return values;
    }

    /**
     * Null, empty or non-numeric text becomes 0. "900" becomes 900 and "000000" becomes 0, which
     * errorCodeToString turns back into "000000". Leading zeros are otherwise lost, so "0123" is
     * read back as "123".
     */
    private int parseErrorCode(String errorCode) {
        int code = 0;

        if (null == errorCode || errorCode.length() <= 0) {
            return code;
        }

        try {
            code = Integer.parseInt(errorCode);
        } catch (Exception e) {
            //ignore
        }

        return code;
    }

    /**
     * Maps the cursor's current row. getColumnIndexOrThrow throws if any expected column is
     * missing from the query result.
     */
    protected DownloadInfo taskFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        return DownloadInfo.create()
                .setId((long) cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)))
                .setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")))
                .setEntry(cursor.getString(cursor.getColumnIndexOrThrow("entry_type")))
                .setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")))
                .setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")))
                .setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("file_path")))
                .setSpecifiedPath(cursor.getString(cursor.getColumnIndexOrThrow("specified_path")))
                .setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")))
                .setStatus(DownloadStatus.fromCode(cursor.getInt(cursor.getColumnIndexOrThrow("status"))))
                .setErrorCode(errorCodeToString(cursor.getInt(cursor.getColumnIndexOrThrow("error_code"))))
                .setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes")))
                .setCurrentBytes(cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes")))
                .setVisibility(cursor.getInt(cursor.getColumnIndexOrThrow("visibility")))
                .setETag(cursor.getString(cursor.getColumnIndexOrThrow("etag")))
                .setRetryCount(cursor.getInt(cursor.getColumnIndexOrThrow("retry_count")))
                .setViewFlag(cursor.getInt(cursor.getColumnIndexOrThrow("view")) == 1)
                .setRange(cursor.getInt(cursor.getColumnIndexOrThrow("range")) == 1)
                .setCover(cursor.getInt(cursor.getColumnIndexOrThrow("cover")) == 1)
                .setDeleteDb(cursor.getInt(cursor.getColumnIndexOrThrow("delete_db")) == 1)
                .setRedirectUrl(cursor.getString(cursor.getColumnIndexOrThrow("redirect_url")))
                .setJsonData(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
    }

    @NonNull
    private String errorCodeToString(int errorCode) {
        // Reverses parseErrorCode: 0 becomes "000000" and any other value becomes its decimal
        // text.
        return 0 != errorCode ? String.valueOf(errorCode) : "000000";
    }
}
