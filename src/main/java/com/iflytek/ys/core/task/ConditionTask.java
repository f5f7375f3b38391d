package com.iflytek.ys.core.task;

import com.iflytek.ys.core.command.SimpleCommand;

/**
 * A task kept back until its condition is satisfied; run() does it.
 */
public abstract class ConditionTask extends SimpleCommand implements Runnable {

	@Override
	public final void execute() {
		run();
	}
}
