/*
 * Offers a fluent API that queues a command under a string condition identifier and runs it once
 * that condition is reported satisfied. identifier() creates a fresh executor and builder;
 * command(), condition(), timeOut(), wait() and waitError() fill the builder; execute(),
 * clearCommand() or clearCommands() then consume it and set it to null, so each chain is
 * single-use. Commands for the same identifier share one SameConditionCommandExecutor from
 * SameConditionExecutorManager.getInstance(), so a later satisfied call also runs commands queued
 * by earlier unsatisfied ones. Timeouts are posted to the UI handler, and async waiters report
 * back through the listener classes below.
 */
package com.iflytek.ys.core.command;

import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.ref.WeakReference;

/**
 * 按条件执行指令：条件满足时执行同一条件标识下的所有待执行指令，否则缓存指令等待条件满足。
 */
public class ConditionCommandExecutor {

	private static final String TAG = "ConditionCommandExecutor";

	private ConditionAction.Builder mActionBuilder;
	private SameConditionExecutorManager mSameConditionExecManager;

	private ConditionCommandExecutor() {
		mSameConditionExecManager = SameConditionExecutorManager.getInstance();
	}

	/**
	 * 设置动作命令执行条件的唯一标识, 必须先于 #condition(boolean) 和 #execute() 调用。
	 * 
	 * @param id 动作命令执行的条件唯一标识
	 */
	public static ConditionCommandExecutor identifier(String id) {
		ConditionCommandExecutor exec = new ConditionCommandExecutor();
		exec.mActionBuilder = ConditionAction.Builder.newBuilder();
		// A null or empty id throws here, so every executor returned by this method carries a
		// non-empty identifier.
		if (!StringUtils.isEmpty(id)) {
			exec.mActionBuilder.setIdentifier(id);
		} else {
			throw new RuntimeException("identifier is null");
		}

		return exec;
	}

	/**
	 * 根据动作命令执行条件的唯一标识, 在针对该唯一表示对应的指令缓存中清除指定的命令。 清除后该命令不可在被执行。
	 * 清除成功后，清楚该条件标识的临时缓存集合。
	 * 
	 * @param cmd 要被清除的指令
	 */
	public void clearCommand(ICommand cmd) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		ConditionAction action = mActionBuilder.build();
		String id = action.getIdentifier();
		if (StringUtils.isEmpty(id)) {
			throw new RuntimeException("identifier() not called");
		}

		Logging.d(TAG, "clearCommand()| mIdentifier= " + id + " command= " + cmd);

		// With the false flag, the null check below means nothing is removed when no executor
		// comes back for this id.
		SameConditionCommandExecutor sameExec = mSameConditionExecManager.getExecutor(id, false);

		if (sameExec != null) {
			sameExec.removeCommand(cmd);
		}

		// Clearing the builder makes this instance single-use; any later chained call throws
		// "identifier() not called?".
		mActionBuilder = null;
	}

	/**
	 * 根据动作命令执行条件的唯一标识, 在针对该唯一表示对应的指令缓存中清除所有命令。 清除后该命令不可在被执行。
	 * 清除成功后，清楚该条件标识的临时缓存集合。
	 * 
	 */
	public void clearCommands() {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		ConditionAction action = mActionBuilder.build();
		String id = action.getIdentifier();
		if (StringUtils.isEmpty(id)) {
			throw new RuntimeException("identifier() not called");
		}

		Logging.d(TAG, "clearCommands()| mIdentifier= " + id);

		SameConditionCommandExecutor sameExec = mSameConditionExecManager.getExecutor(id, false);

		if (sameExec != null) {
			sameExec.removeAllCommand();
		}

		mActionBuilder = null;
	}

	/**
	 * 提交指令
	 * 
	 * @param cmd 待执行的指令
	 */
	public ConditionCommandExecutor command(ICommand cmd) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		mActionBuilder.setCommand(cmd);
		return this;
	}

	/**
	 * 提交动作指令的条件，满足执行与否
	 * 
	 * @param isSatisfied 满足为true 否则为 false, 必须先于 #execute()调用。
	 */
	public ConditionCommandExecutor condition(boolean isSatisfied) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		mActionBuilder.setIsSatisfied(isSatisfied);
		return this;
	}

	/**
	 * 开始执行动命令。
	 * 本次指令先放入该条件的待执行指令集合。
	 * 若条件满足，则执行集合中所有指令。
	 * 若条件不满足，设置了超时则超时后该指令作废；设置了异步等待则等待条件结果。
	 * 
	 */
	public void execute() {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}

		ConditionAction action = mActionBuilder.build();

		String id = action.getIdentifier();
		boolean result = action.isSatisfied();
		ICommand cmd = action.getCommand();
		long timeout = action.getTimeOut();
		IWaitConditionSatisfy sc = action.getWaitConditionSatisfy();

		if (StringUtils.isEmpty(id)) {
			throw new RuntimeException("identifier() not called");
		}
		Logging.d(TAG, "execute()| mIdentifier= " + id + " mIsSatisfied= " + result + " mCommand= " + cmd + " mWaitConditionSatisfy= " + sc);

		// The true flag is used here, and the result is dereferenced without a null check.
		SameConditionCommandExecutor sameExec = mSameConditionExecManager.getExecutor(id, true);

		// Queues cmd, then runs the whole queue if result is true; for example, two commands left
		// waiting under "login" run together with this one once a call passes true.
		sameExec.execute(result, cmd);

		if (!result) {
			// 条件不满足
			Logging.d(TAG, "execute()| condition not satisfied");
			// A timeout of 0 or less means the command waits indefinitely; a null cmd was never
			// queued, so there is nothing to cancel.
			if (timeout > 0 && cmd != null) {
				Runnable realRunnable = new CancelCommandTask(sameExec, cmd);
				// 大于0 则执行超时
				TaskRunner.getUIHandler().postDelayed(realRunnable, timeout);
			}

			// The waiter's answer runs whatever is queued for this id at that moment, not only
			// this command.
			if (sc != null) {
				// 使用回调等待异步结果
				sc.setListener(new WaitActionResultHandler(sameExec, cmd, action.getWaitErrorHandler()));
				sc.start();
			}
		}

		mActionBuilder = null;
	}

	/**
	 * 动作命令执行的超时参数
	 * 
	 * @param timeout 超时时间（毫秒）, 必须先于 #execute()调用。
	 */
	public ConditionCommandExecutor timeOut(long timeout) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		mActionBuilder.setTimeOut(timeout);
		return this;
	}

	/**
	 * 异步等待条件满足
	 * 
	 * @param sc 用于回调等待结果
	 */
	public ConditionCommandExecutor wait(IWaitConditionSatisfy sc) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		mActionBuilder.setWaitConditionSatisfy(sc);
		return this;
	}

	public ConditionCommandExecutor waitError(IWaitErrorHandler h) {
		if (mActionBuilder == null) {
			throw new RuntimeException("identifier() not called?");
		}
		mActionBuilder.setWaitErrorHandler(h);
		return this;
	}

	private static class WaitActionResultHandler implements IWaitConditionSatisfy.IWaitActionResultListener {

		private SameConditionCommandExecutor mExecutor;
		private ICommand mCommand;
		private IWaitErrorHandler mWaitErrorHandler;

		public WaitActionResultHandler(SameConditionCommandExecutor executor, ICommand command, IWaitErrorHandler waitErrorHandler) {
			mExecutor = executor;
			mCommand = command;
			mWaitErrorHandler = waitErrorHandler;
		}

		@Override
		public void onError() {
			// An error only notifies the handler; the command stays queued until a later satisfied
			// call, a timeout or a clear removes it.
			if (mWaitErrorHandler != null) {
				mWaitErrorHandler.handleConditionError(mCommand);
			}
		}

		@Override
		public void onResult(boolean result) {
			if (mExecutor == null) {
				return;
			}
			// true runs every command queued under the identifier; false leaves the queue
			// untouched.
			mExecutor.execute(result);
		}

	}

	private static class CancelCommandTask implements Runnable {

		/**
		 * Weak references keep the delayed UI-handler task from holding the executor or command
		 * alive; if either has been collected, run() does nothing.
		 */
		private final WeakReference<SameConditionCommandExecutor> mExecutorRef;

		private final WeakReference<ICommand> mCommandRef;

		CancelCommandTask(SameConditionCommandExecutor executor, ICommand command) {
			mExecutorRef = new WeakReference<SameConditionCommandExecutor>(executor);
			mCommandRef = new WeakReference<ICommand>(command);
		}

		@Override
		public void run() {

			SameConditionCommandExecutor executor = mExecutorRef.get();
			ICommand command = mCommandRef.get();
			if (executor == null || command == null) {
				return;
			}
			// timeOut() fires only if removal succeeds, so a command that has already executed or
			// been cleared is not reported as timed out.
			if (executor.removeCommand(command)) {
				command.timeOut();
			}
		}
	}
}
