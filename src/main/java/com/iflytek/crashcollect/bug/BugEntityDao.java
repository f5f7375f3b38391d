/*
 * Stores bug rows, counts them by key or by bugid, changes their state, and removes old rows.
 */
package com.iflytek.crashcollect.bug;

import java.util.List;

public interface BugEntityDao {
    void insert(BugEntity bugEntity);

    long countBugs(String bugid, String version, String channel, String crashday);

    long countByBugId(String bugid);

    List<BugEntity> findSuspendingBugs();

    void updateState(String bugid, int state);

    void clearOutOfDated(long deadTime);
}
