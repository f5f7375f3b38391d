/*
 * Keeps the commands waiting on one condition identifier; every method is synchronized on the
 * instance, so queueing, running and removing from different threads never interleave.
 */
package com.iflytek.ys.core.command;

import java.util.ArrayList;

class SameConditionCommandExecutor {

	private ArrayList<ICommand> mCommandList = new ArrayList<>();

	private synchronized void executeAllCommand() {

		// Iterates a copy and removes each command only after it runs; if a command's execute()
		// throws, it and the rest stay queued.
		ArrayList<ICommand> list = new ArrayList<ICommand>(mCommandList);
		for (ICommand cmd : list) {
			cmd.execute();
			mCommandList.remove(cmd);
		}
	}

	public synchronized void execute(boolean result) {
		if (result) {
			// 条件满足
			executeAllCommand();
		}

	}

	/**
	 * 清除该条件下缓存的所有命令。 清除后这些命令不可在被执行。
	 * 
	 */
	public synchronized void removeAllCommand() {
		mCommandList.clear();
	}

	/**
	 * 清除该条件下缓存的指定命令。 清除后该命令不可在被执行。
	 * 
	 * @param cmd 要被清除的指令
	 */
	public synchronized boolean removeCommand(ICommand cmd) {
		// Removes only the first matching entry, so a command queued twice still runs once.
		return mCommandList.remove(cmd);
	}

	/**
	 * 开始执行动命令。
	 * 指令先放入待执行指令集合，若条件满足，则执行集合中所有指令。
	 * @param cmd 指令对象
	 */
	public synchronized void execute(boolean result, ICommand cmd) {
		if (cmd != null) {
			mCommandList.add(cmd);
		}
		execute(result);
	}
}
