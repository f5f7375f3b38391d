/*
 * Keeps one process-wide list of TaskFinishChecker objects; register skips null and duplicates.
 * isAllTasksFinished asks each checker in registration order and stops at the first still busy.
 */
package com.iflytek.ys.core.checker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The task runners of the process; all tasks have finished when every registered checker says so.
 */
public class TaskCheckerRegistry {

	private static final TaskCheckerRegistry INSTANCE = new TaskCheckerRegistry();

	/**
	 * Copy-on-write, so the check loop can iterate while other threads register or unregister.
	 */
	private final List<TaskFinishChecker> checkers = new CopyOnWriteArrayList<TaskFinishChecker>();

	public static TaskCheckerRegistry getInstance() {
		return INSTANCE;
	}

	private TaskCheckerRegistry() {
	}

	public void register(TaskFinishChecker checker) {
		if (checker != null && !checkers.contains(checker)) {
			checkers.add(checker);
		}
	}

	public void unregister(TaskFinishChecker checker) {
		checkers.remove(checker);
	}

	public boolean isAllTasksFinished() {
		for (TaskFinishChecker checker : checkers) {
			if (!checker.isAllTasksFinished()) {
				return false;
			}
		}
		// Also true when nothing is registered.
		return true;
	}
}
