/*
 * Stores crash records and returns them for upload: all of them, only unsent ones, or a count.
 * Also deletes, updates and checks the cache.
 */
package com.iflytek.crashcollect.crashdata;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.util.List;

public interface CrashDataManager {
    void addCrash(CrashInfo crashInfo);

    List<CrashEntity> getAllCrashs();

    List<CrashEntity> getUnUploadCrashs(int size);

    int getUnUploadCount();

    void delete(CrashEntity crashEntity);

    void delete(List<CrashEntity> crashEntities);

    void deleteByIds(int[] ids);

    void checkCache();

    void update(CrashEntity crashEntity);
}
