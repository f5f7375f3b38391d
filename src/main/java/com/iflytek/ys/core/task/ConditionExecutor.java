package com.iflytek.ys.core.task;

import com.iflytek.ys.core.command.ConditionCommandExecutor;

/**
 * Runs tasks once the condition of a key is satisfied: each execute() queues the task added
 * before it under the key, and when the condition given is true, runs every queued task of the key
 * in order, on the calling thread. The ConditionCommandExecutor of the key does the work.
 */
public final class ConditionExecutor {

	private final String key;
	private boolean condition;
	private ConditionTask task;

	private ConditionExecutor(String key) {
		this.key = key;
	}

	public static ConditionExecutor obtain(String key) {
		return new ConditionExecutor(key);
	}

	public ConditionExecutor setCondition(boolean condition) {
		this.condition = condition;
		return this;
	}

	public ConditionExecutor addTask(ConditionTask task) {
		this.task = task;
		return this;
	}

	/**
	 * Drops the tasks still queued under the key.
	 */
	public void release() {
		ConditionCommandExecutor.identifier(key).clearCommands();
	}

	public void execute() {
		ConditionCommandExecutor executor = ConditionCommandExecutor.identifier(key).condition(condition);
		if (task != null) {
			executor.command(task);
		}
		executor.execute();
	}
}
