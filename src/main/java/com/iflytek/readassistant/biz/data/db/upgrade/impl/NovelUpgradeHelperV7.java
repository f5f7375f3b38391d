/*
 * Copies local novels from file_list into novel_list with raw INSERT statements built per row,
 * timing the copy with LogTime. execUpgrade opens a cursor over the old table, calls extractData
 * for each row between the db calls that bracket the loop, and records in mCopyFailed whether any
 * row or the read failed. deleteOldData reads that flag, so it must run after execUpgrade on the
 * same instance, and it keeps file_list when anything failed.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.dependency.base.utils.NovelIdGenerator;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.core.util.log.Logging;

import org.a.a.b.a_2;

/**
 * 本地小说数据迁移
 *
 */
public class NovelUpgradeHelperV7 implements IDbUpgradeHelper {
    private static final String TAG = "NovelUpgradeHelperV7";

    private static final String OLD_TABLE_NAME = "file_list";
    private static final String NEW_TABLE_NAME = "novel_list";

    private static final String QUOTATION = "'";
    private static final String DIVIDER = ", ";

    /**
     * Shared between execUpgrade and deleteOldData; it reflects only the most recent execUpgrade
     * call.
     */
    private boolean mCopyFailed;

    @Override
    public void initDbHelper() {
        // 不需要初始化，采用sql直接插入数据库
    }

    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int newVersion) {
        return GreenDaoDBUtils.tableExists(db, OLD_TABLE_NAME);
    }

    @Override
    public void execUpgrade(a_2 db, int oldVersion, int newVersion) {
        LogTime.begin();
        // Reset so a failure from an earlier run on this instance cannot block dropping the table.
        mCopyFailed = false;
        Cursor cursor = null;
        try {
            String sql = "select * from " + OLD_TABLE_NAME;
            cursor = db.a(sql, null);
        } catch (Exception e) {
            Logging.d(TAG, "execUpgrade() get cursor error happened", e);
        }
        // A failed query leaves the cursor null; the method then returns before the loop and
        // before the timing is logged.
        if (null == cursor) {
            Logging.d(TAG, "execUpgrade()| cursor is null");
            return;
        }
        db.a();
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A failing row is skipped and file_list is kept; the other rows are copied.
                    try {
                        extractData(db, cursor);
                    } catch (Exception e) {
                        mCopyFailed = true;
                        Logging.d(TAG, "execUpgrade() update error happened", e);
                    }
                } while (cursor.moveToNext());
            }
            db.c();
        } catch (Exception e) {
            // A failure reading file_list rolls back the rows inserted before it, and the cursor
            // is still closed.
            mCopyFailed = true;
            Logging.d(TAG, "execUpgrade() update error happened", e);
        } finally {
            cursor.close();
        }

        db.b();

        LogTime.end(TAG, "update novel list, waste time = ");
    }

    private void extractData(a_2 db, Cursor cursor) throws Exception {
        // Columns are read by position from select *, so the old table's order must match: id at 0
        // through md5 at 10.
        String id = cursor.getString(0);
        String fileName = cursor.getString(1);
        String fileExt = cursor.getString(2);
        String filePath = cursor.getString(3);
        String origin = cursor.getString(4);
        String belongAuthor = cursor.getString(5);
        long bookDate = cursor.getLong(6);
        String fileSize = cursor.getString(7);
        String extraInfo = cursor.getString(8);
        long lastUpdateTime = cursor.getLong(9);
        String md5 = cursor.getString(10);

        // The new key is derived from the file path alone, not from the old id.
        String originId = NovelIdGenerator.generateLocalOriginId(filePath);

        StringBuilder sqlBuilder = new StringBuilder();
        // No column list is given, so these fifteen values must match novel_list's columns in
        // number and order; text goes in single quotes and the two timestamps are bare numbers.
        sqlBuilder.append("INSERT INTO ").append(NEW_TABLE_NAME).append(" VALUES ( ")
                .append(QUOTATION).append(escapeSql(originId)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(fileName)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append("").append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append("").append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(fileExt)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(NovelSource.file_system.getValue())).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(filePath)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(belongAuthor)).append(QUOTATION)
                .append(DIVIDER).append(bookDate)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(fileSize)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append(escapeSql(extraInfo)).append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append("").append(QUOTATION)
                .append(DIVIDER).append(QUOTATION).append("").append(QUOTATION)
                .append(DIVIDER).append(lastUpdateTime)
                .append(DIVIDER).append(QUOTATION).append("").append(QUOTATION)
                .append(" )");
        String sql = sqlBuilder.toString();

        Logging.d(TAG, "extractData()| sql= " + sql);

        // A failing statement throws out to the per-row catch in execUpgrade, which marks the copy
        // as failed.
        db.a(sql);
    }

    // 转义单引号，避免拼接的sql语句被破坏
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Each single quote is doubled, e.g. it's becomes it''s, which SQL reads back as the
        // original text.
        return value.replace(QUOTATION, QUOTATION + QUOTATION);
    }

    @Override
    public void deleteOldData(a_2 db, int oldVersion, int newVersion) {
        // Drops file_list unless the copy in execUpgrade failed; it is kept then.
        if (mCopyFailed) {
            return;
        }
        GreenDaoDBUtils.dropTable(db, OLD_TABLE_NAME);
    }
}
