/*
 * Drives the bug lifecycle on top of two DAOs that share one CrashDataDbHelper. onCrash stores
 * each crash as a suspending bug row and reports how often that bug hit the same version, channel
 * and day. processSuspendingBugs later takes those rows and keeps one state row per bug key. It
 * moves that state from suspending to solved when the configured listener accepts the bug, and
 * from solved to unfixed when the bug is processed again. BugEventRecorder receives an event on
 * each insert and on each state change.
 */
package com.iflytek.crashcollect.bug;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.dao.CrashDataDbHelper;
import com.iflytek.crashcollect.event.BugEventRecorder;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;

import java.util.List;

public class BugManager {
    private final String TAG = "BugManager";
    private BugEntityDao bugDao;
    private BugStateDao bugStateDao;
    private Context context;

    public BugManager(Context context, CrashDataDbHelper dbHelper) {
        this.context = context;
        initDaos(dbHelper);
    }

    private void initDaos(CrashDataDbHelper dbHelper) {
        bugDao = new BugEntityDaoImpl(dbHelper);
        bugStateDao = new BugStateEntityDaoImpl(dbHelper);
    }

    /**
     * 收到Crash时处理方法
     */
    public int onCrash(CrashInfo crashInfo) {
        if (crashInfo == null) {
            return 0;
        }
        BugEntity entity = BugHelper.genBugEntity(crashInfo);
        if (entity == null)
            return 0;
        // The insert must come before the count below so the new crash is counted.
        bugDao.insert(entity);
        BugEventRecorder.record(context, entity);
        int crashCountBySameBug = (int) bugDao.countBugs(entity.bugid,
                entity.version, entity.channel, entity.crashday);// 同一BUG同一天崩溃次数
        if (Logging.isDebugable()) {
            Logging.d(TAG, "onCrash | insert " + entity + "-----,count = " + crashCountBySameBug);
        }
        return crashCountBySameBug;
    }

    /**
     * 处理当前所有的待修复BUG
     */
    public void processSuspendingBugs() {
        List<BugEntity> lists = bugDao.findSuspendingBugs();

        if (lists == null || lists.size() == 0) {
            return;
        }
        // markSolved runs only when handleBug does not throw, so a failing bug keeps its
        // suspending rows and is picked up again later; a successful pass moves every row of that
        // bugid out of findSuspendingBugs.
        for (BugEntity bug : lists) {
            try {
                handleBug(bug);
                markSolved(bug);
            } catch (Exception e) {
                if (Logging.isDebugable()) {
                    Logging.e(TAG, "solvedBug error", e);
                }
            }
        }
    }

    /**
     * 处理BUG方法
     */
    public int handleBug(BugEntity bug) {
        // Returns -1 only for null; every other path returns 0, including the first sighting,
        // which just creates a suspending state row and stops.
        if (bug == null) {
            return -1;
        }

        BugStateEntity bugState = bugStateDao.findByBugKey(bug.bugid,
                bug.version, bug.channel, bug.crashday);// 同一BUG的状态情况
        if (bugState == null) {
            bugState = BugHelper.genBugStateEntity(bug);
            bugStateDao.insert(bugState);
            if (Logging.isDebugable()) {
                Logging.d(TAG, "handleBug | it's a new bug state(" + bug.bugid + "), " + "insert a new bugstate " + bugState);
            }
            return 0;
        }

        if (bugState.isSolved()) {
            handleSolvedBug(bug, bugState);
        } else if (bugState.isUnFixed()) {
            handleUnFixedBug(bug, bugState);
        } else {
            // Reached for suspending states and also for a state whose value is null, since both
            // checks above are false then.
            handleSuspendingBug(bug, bugState);
        }

        return 0;
    }

    private void markSolved(BugEntity bug) {
        bugDao.updateState(bug.bugid, BugStateEntity.STATE_SOLVED);
    }

    /**
     * A solved bug that shows up again is reopened as unfixed; after that, unfixed bugs are only
     * logged, so the listener is not consulted again for that key.
     */
    private void handleSolvedBug(BugEntity bug, BugStateEntity bugState) {
        bugStateDao.updateState(bugState.id.intValue(),
                BugStateEntity.STATE_UNFIXED);
        BugEventRecorder.record(context, bug, bugState, BugStateEntity.STATE_UNFIXED);
        if (Logging.isDebugable()) {
            Logging.i(TAG, "handleSolvedBug | bug(" + bug.bugid + ") is solved, but it's still crash");
        }
        return;
    }

    private void handleUnFixedBug(BugEntity bug, BugStateEntity bugState) {
        if (Logging.isDebugable()) {
            Logging.i(TAG, "handleUnFixedBug | bug(" + bug.bugid + ") is unfixed");
        }
        return;
    }

    private void handleSuspendingBug(BugEntity bug, BugStateEntity bugState) {
        if (Logging.isDebugable()) {
            Logging.d(TAG, "handleSuspendingBug | bug(" + bug.bugid + ") is suspending");
        }
        // Counts all rows of this bugid regardless of version, channel or day, unlike the per-day
        // count in onCrash.
        int crashCountBySameBug = (int) bugDao.countByBugId(bug.bugid);

        // With a limit of 3, two recorded crashes do nothing, while three or more hand the bug to
        // the listener.
        if (crashCountBySameBug >= UserStrategy.getMaxSolvedBugCount()) {
            if (Logging.isDebugable()) {
                Logging.d(TAG, "handleSuspendingBug | try fixed this bug(" + bug.bugid + ")");
            }
            BugListener bugListener = UserStrategy.getBugListener();
            if (bugListener == null) {
                return;
            }
            try {
                boolean solved = bugListener.onBug(bug, crashCountBySameBug);
                if (solved) {
                    bugStateDao.updateState(bugState.id.intValue(), BugStateEntity.STATE_SOLVED);
                    BugEventRecorder.record(context, bug, bugState, BugStateEntity.STATE_SOLVED);
                    if (Logging.isDebugable()) {
                        Logging.i(TAG, "handleSuspendingBug | solved the bugState(" + bug.bugid + ")");
                    }
                } else {
                    if (Logging.isDebugable()) {
                        Logging.i(TAG, "handleSuspendingBug | unsolved this bug" + bug.bugid);
                    }
                }
            } catch (Throwable e) {
                if (Logging.isDebugable()) {
                    Logging.e(TAG, "handleSuspendingBug error", e);
                }
            }
            return;
        } else {
            return;
        }
    }

    public void clearOutOfDated(long deadTime) {
        // Deletes state rows before bug rows; each DAO swallows its own errors, so the second
        // delete still runs if the first fails.
        bugStateDao.clearOutOfDated(deadTime);
        bugDao.clearOutOfDated(deadTime);
    }
}
