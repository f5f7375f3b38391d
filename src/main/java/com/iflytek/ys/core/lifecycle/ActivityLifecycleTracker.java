/*
 * A single process-wide counter: each onResume raises it, each onPause lowers it, and the
 * foreground means a count above zero. All access is synchronized.
 */
package com.iflytek.ys.core.lifecycle;

/**
 * Counts resumed activities that report to it, so callers can ask whether one of them is in the
 * foreground.
 */
public final class ActivityLifecycleTracker {

    private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    public static ActivityLifecycleTracker getInstance() {
        return INSTANCE;
    }

    private int resumedCount;
    private long lastResumeTime;
    private long lastPauseTime;

    private ActivityLifecycleTracker() {
    }

    public synchronized void onResume() {
        resumedCount++;
        lastResumeTime = System.currentTimeMillis();
    }

    public synchronized void onPause() {
        // An unmatched pause cannot push the count below zero; a pause at 0 leaves it at 0 but
        // still records the pause time.
        if (resumedCount > 0) {
            resumedCount--;
        }
        lastPauseTime = System.currentTimeMillis();
    }

    public synchronized boolean isForeground() {
        return resumedCount > 0;
    }

    public synchronized long getLastResumeTime() {
        return lastResumeTime;
    }

    public synchronized long getLastPauseTime() {
        return lastPauseTime;
    }
}
