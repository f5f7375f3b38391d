/*
 * Contract for a database upgrade step: set up, check by old and new version whether it applies,
 * migrate, delete old data.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import org.greenrobot.greendao.database.Database;

public interface IDbUpgradeHelper {
    void initDbHelper();

    boolean canUpgrade(Database db, int oldVersion, int newVersion);

    void execUpgrade(Database db, int oldVersion, int newVersion);

    void deleteOldData(Database db, int oldVersion, int newVersion);

}
