package com.iflytek.readassistant.biz.data.db.upgrade;

import org.a.a.b.a_2;

/**
 * Called as initDbHelper, then canUpgrade. execUpgrade and then deleteOldData run only if
 * canUpgrade returned true.
 */
public interface IDbUpgradeHelper {
    void initDbHelper();

    boolean canUpgrade(a_2 db, int oldVersion, int newVersion);

    void execUpgrade(a_2 db, int oldVersion, int newVersion);

    void deleteOldData(a_2 db, int oldVersion, int newVersion);

}
