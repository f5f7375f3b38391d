/*
 * Stores bug states found by bugid, version, channel and crashday, and removes old ones.
 */
package com.iflytek.crashcollect.bug;

public interface BugStateDao {
    void insert(BugStateEntity bugStateEntity);

    BugStateEntity findByBugKey(String bugid, String version, String channel, String crashday);

    void updateState(int id, int state);

    void clearOutOfDated(long deadTime);
}
