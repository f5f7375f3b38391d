/*
 * Holds one conditional command request: the command, its condition identifier, whether the
 * condition currently holds, a timeout in milliseconds, an optional async waiter and an error
 * handler. Instances are filled only through the nested Builder, whose setters write straight into
 * one ConditionAction created in its private constructor. Fields that are never set stay null,
 * false or 0.
 */
package com.iflytek.ys.core.command;

/**
 * 
 * @类名 ConditionAction
 * @功能描述 本类中封装指令执行的条件和待处理指令
 * 
 */
public class ConditionAction {

	/**
	 * 待执行的指令
	 */
	private ICommand mCommand;

	/**
	 * 条件的唯一标识
	 */
	private String mIdentifier;

	/**
	 * 条件当前是否满足
	 */
	private boolean mIsSatisfied;

	/**
	 * 异步执行条件的超时参数（单位：毫秒）
	 */
	private long mTimeOut;

	/**
	 * 等待异步条件满足
	 */
	private IWaitConditionSatisfy mWaitConditionSatisfy;

	/**
	 * 等待状态转换失败
	 */
	private IWaitErrorHandler mWaitErrorHandler;

	public ICommand getCommand() {
		return mCommand;
	}

	public String getIdentifier() {
		return mIdentifier;
	}

	public long getTimeOut() {
		return mTimeOut;
	}

	public IWaitConditionSatisfy getWaitConditionSatisfy() {
		return mWaitConditionSatisfy;
	}

	public IWaitErrorHandler getWaitErrorHandler() {
		return mWaitErrorHandler;
	}

	public boolean isSatisfied() {
		return mIsSatisfied;
	}

	/**
	 * 
	 * @类名 Builder
	 * @功能描述 建造者
	 * 
	 */
	public static class Builder {

		private ConditionAction mAction;

		/**
		 * The constructor is private, so newBuilder() is the only way to get a builder, and each
		 * builder wraps exactly one new ConditionAction.
		 */
		private Builder() {
			mAction = new ConditionAction();
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		/**
		 * Returns the same live object on every call, not a copy, so setters called after build()
		 * still change an action already handed out.
		 */
		public ConditionAction build() {
			return mAction;
		}

		public Builder setCommand(ICommand cmd) {
			mAction.mCommand = cmd;
			return this;
		}

		public Builder setIdentifier(String id) {
			mAction.mIdentifier = id;
			return Builder.this;
		}

		public Builder setIsSatisfied(boolean result) {
			mAction.mIsSatisfied = result;
			return Builder.this;
		}

		public Builder setTimeOut(long timeout) {
			mAction.mTimeOut = timeout;
			return Builder.this;
		}

		public Builder setWaitConditionSatisfy(IWaitConditionSatisfy c) {
			mAction.mWaitConditionSatisfy = c;
			return this;
		}

		public Builder setWaitErrorHandler(IWaitErrorHandler h) {
			mAction.mWaitErrorHandler = h;
			return this;
		}
	}

}
