/*
 * Static entry point that forwards saving, listing and deleting crash dumps to one shared
 * DumpManager. setManager must be called first, because until then saves and deletes do nothing
 * and the listing returns null.
 */
package com.iflytek.crashcollect.dump;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;

import java.util.List;

public class DumpDataHelper {
    /**
     * Shared by all callers and replaced whenever setManager is called again.
     */
    private static DumpManager manager;

    public static void setManager(DumpManager dumpManager) {
        manager = dumpManager;
    }

    public static void saveCrash(Context mContext, CrashInfo crashInfo, String filename) {
        if (manager != null) {
            manager.save(crashInfo, filename);
        }
    }

    /**
     * 获取奔溃信息
     */
    public static List<DumpEntity> getDumpEntities(Context mContext) {
        // The manager's result is passed through unchanged, so with DumpDataManagerImpl a null
        // list can also mean that manager is not yet initialized.
        if (manager != null) {
            return manager.getDumpEntities();
        } else {
            final String TAG = "DumpDataHelper";
            Logging.d(TAG, "getDumpEntities | dumpDataManager is null");
            return null;
        }
    }

    /**
     * 删除奔溃信息
     */
    public static void deleteDumpEntities(Context mContext, List<DumpEntity> entities) {
        if (manager != null) {
            manager.delete(entities);
        }
    }
}
