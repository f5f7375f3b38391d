/*
 * Contract for saving a crash's dump under a file name, listing the stored dumps and deleting the
 * given ones.
 */
package com.iflytek.crashcollect.dump;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.util.List;

public interface DumpManager {
    void save(CrashInfo crashInfo, String filename);

    List<DumpEntity> getDumpEntities();

    void delete(List<DumpEntity> dumpEntities);
}
