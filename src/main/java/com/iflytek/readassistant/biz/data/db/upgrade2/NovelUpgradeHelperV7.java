/*
 * Copies each row of the old file_list table into novel_list as a file-system document, keyed by
 * an id derived from the file path. execUpgrade reads file_list and runs insertNovel for every row
 * inside one transaction, recording any failure in mMigrationFailed. deleteOldData reads that flag
 * to decide whether to drop file_list, so it must run on the same instance after execUpgrade.
 * UpgradeTimer logs how long the copy took.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.dependency.base.util.EntityIdUtils;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

/**
 * 本地文档数据迁移工具
 *
 */
public class NovelUpgradeHelperV7 implements UpgradeStep {

    private static final String TAG = "NovelUpgradeHelperV7";

    private static final String FILE_LIST_TABLE = "file_list";
    private static final String NOVEL_LIST_TABLE = "novel_list";

    private static final String SEPARATOR = ", ";
    private static final String QUOTE = "'";

    /**
     * Starts false and is only ever set to true, by a failed insert or a failed pass over the
     * cursor; once set it stays set for this instance.
     */
    private boolean mMigrationFailed;

    @Override
    public boolean canUpgrade(Database database, int oldVersion, int newVersion) {
        // 存在file_list表时可以写入本地文档表
        return GreenDaoDBUtils.tableExists(database, FILE_LIST_TABLE);
    }

    @Override
    public void execUpgrade(Database database, int oldVersion, int newVersion) {
        // Paired with logElapsed at the end of this method; on the early return below no time is
        // logged.
        UpgradeTimer.start();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from file_list", null);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "execUpgrade() get cursor error happened", e);
        }

        // A failed query leaves the cursor null, so nothing is inserted and no transaction is
        // opened.
        if (null == cursor) {
            SdkLog.debug(TAG, "execUpgrade()| cursor is null");
            return;
        }

        // All inserts share this transaction, so endTransaction commits them together.
        database.beginTransaction();

        try {
            if (cursor.moveToFirst()) {
                do {
                    // A failing row is skipped and file_list is kept; the other rows still go in.
                    try {
                        insertNovel(database, cursor);
                    } catch (Exception e) {
                        mMigrationFailed = true;
                        SdkLog.debugWithThrowable(TAG, "execUpgrade() insert error happened", e);
                    }
                } while (cursor.moveToNext());
            }
            // Reached even when single rows failed, so the successful inserts are kept.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            mMigrationFailed = true;
            SdkLog.debugWithThrowable(TAG, "execUpgrade() update error happened", e);
        } finally {
            // Closed before endTransaction, whichever way the loop ends.
            cursor.close();
        }

        // Marked successful unless reading file_list fails; then the inserts roll back and
        // file_list is kept.
        database.endTransaction();
        UpgradeTimer.logElapsed(TAG, "update novel list, waste time = ");
    }

    private void insertNovel(Database database, Cursor cursor) throws Exception {
        String storageLocation;
        String documentType;
        String title;
        String filePath;
        String ownerId;
        String content;
        long createTime;
        String speakerInfo;
        String readProgress;
        long updateTime;
        String extra;

        // Columns are read by position from select *, so file_list must keep this column order.
        storageLocation = cursor.getString(0);
        documentType = cursor.getString(1);
        title = cursor.getString(2);
        filePath = cursor.getString(3);
        ownerId = cursor.getString(4);
        content = cursor.getString(5);
        createTime = cursor.getLong(6);
        speakerInfo = cursor.getString(7);
        readProgress = cursor.getString(8);
        updateTime = cursor.getLong(9);
        extra = cursor.getString(10);

        // The novel_list id comes from the file path through EntityIdUtils.localId, not from any
        // id column of the old row.
        String dataId = EntityIdUtils.localId(filePath);

        StringBuilder buffer = new StringBuilder();
        // No column list is given, so novel_list must take exactly these 15 values in this order:
        // id, document type, two empty strings, title, storage type code, file path, content,
        // create time, speaker, progress, two empty strings, update time and an empty string. Both
        // times are appended unquoted as numbers; every text value except the storage type code
        // goes through escape. A mismatch makes execSQL throw and the row counts as failed.
        buffer.append("INSERT INTO ")
                .append(NOVEL_LIST_TABLE)
                .append(" VALUES ")
                .append("( ")
                .append(QUOTE)
                .append(escape(dataId))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(documentType))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(title))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(StorageType.file_system.getCode())
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(filePath))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(content))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(createTime)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(speakerInfo))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(escape(readProgress))
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(QUOTE)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(QUOTE)
                .append(SEPARATOR)
                .append(updateTime)
                .append(SEPARATOR)
                .append(QUOTE)
                .append(QUOTE)
                .append(" )");

        String sql = buffer.toString();

        SdkLog.debug(TAG, "extractData()| sql= " + sql);
        // An exception here propagates to execUpgrade, which logs it and marks the migration as
        // failed.
        database.execSQL(sql);
    }

    // 转义单引号，避免文本中的单引号破坏SQL语句
    private static String escape(String value) {
        // A null becomes an empty value between the quotes. For
        // example, it's becomes it''s.
        return value == null ? "" : value.replace(QUOTE, "''");
    }

    @Override
    public void prepare() {
        // do nothing
    }

    @Override
    public void deleteOldData(Database database, int oldVersion, int newVersion) {
        // Any failed row or read keeps file_list, so its data is not lost.
        if (mMigrationFailed) {
            return;
        }
        GreenDaoDBUtils.dropTable(database, FILE_LIST_TABLE);
    }
}
