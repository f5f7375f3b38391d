package com.iflytek.ys.core.command;

/**
 * An action kept back until its condition is satisfied. execute() runs it; timeOut() tells it the
 * condition was not satisfied in time; error() tells it waiting for the condition failed.
 */
public interface ICommand {

	void execute();

	void timeOut();

	void error();
}
