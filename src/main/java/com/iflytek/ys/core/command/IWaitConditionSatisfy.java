package com.iflytek.ys.core.command;

/**
 * Works out a condition asynchronously: start() begins, and the listener set before it hears
 * whether the condition is satisfied, or that working it out failed.
 */
public interface IWaitConditionSatisfy {

	void setListener(IWaitActionResultListener listener);

	void start();

	interface IWaitActionResultListener {

		void onResult(boolean result);

		void onError();
	}
}
