package com.iflytek.ys.core.command;

/**
 * Told when waiting for a condition failed, with the command that was waiting.
 */
public interface IWaitErrorHandler {

	void handleConditionError(ICommand command);
}
