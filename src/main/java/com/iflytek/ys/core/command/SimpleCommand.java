package com.iflytek.ys.core.command;

/**
 * An ICommand that only has to say what it does; a time-out or an error is ignored unless
 * overridden.
 */
public abstract class SimpleCommand implements ICommand {

	@Override
	public void timeOut() {
	}

	@Override
	public void error() {
	}
}
