/*
 * Reads and writes crash rows: insert, update, delete by id, state or type, find unsent rows,
 * count them, and remove rows older than a deadline.
 */
package com.iflytek.crashcollect.crashdata.dao;

import com.iflytek.crashcollect.crashdata.CrashEntity;

import java.util.List;

public interface CrashEntityDao {
    void insert(CrashEntity crashEntity);

    void update(CrashEntity crashEntity);

    void delete(Integer... ids);

    void delete(int state);

    void deleteByStateAndType(int state, int type);

    void deleteByType(int type);

    List<CrashEntity> findAll();

    List<CrashEntity> findUnsent(int count);

    int countUnsent();

    int countAll();

    int countByType(int type);

    void clearOutOfDated(long deadTime);

    void clearOutOfDatedOfType(long deadTime, int type);
}
