package com.iflytek.crashcollect.bug;

/**
 * Told about a bug that keeps crashing; returns true when it has solved it.
 */
public interface BugListener {
    boolean onBug(BugEntity bug, int crashCount);
}
