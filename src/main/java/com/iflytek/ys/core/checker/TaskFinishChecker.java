package com.iflytek.ys.core.checker;

/**
 * Something that runs tasks and can tell whether all of them have finished.
 */
public interface TaskFinishChecker {

	boolean isAllTasksFinished();
}
