package com.iflytek.ys.core.command;

import java.util.HashMap;
import java.util.Map;

/**
 * One SameConditionCommandExecutor per identifier, for the process.
 */
class SameConditionExecutorManager {

	private static final SameConditionExecutorManager INSTANCE = new SameConditionExecutorManager();

	private final Map<String, SameConditionCommandExecutor> mExecutors = new HashMap<String, SameConditionCommandExecutor>();

	static SameConditionExecutorManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The executor of the identifier; with create false, null when there is none yet.
	 */
	synchronized SameConditionCommandExecutor getExecutor(String identifier, boolean create) {
		SameConditionCommandExecutor executor = mExecutors.get(identifier);
		if (executor == null && create) {
			executor = new SameConditionCommandExecutor();
			mExecutors.put(identifier, executor);
		}
		return executor;
	}
}
