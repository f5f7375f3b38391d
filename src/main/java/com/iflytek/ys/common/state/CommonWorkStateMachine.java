/*
 * Guards a component's lifecycle by accepting a requested state only when it is a legal successor
 * of the current one, so callers can call setState and branch on its boolean instead of checking
 * the state first. Every method is synchronized on the instance, so one thread's check-and-set
 * cannot interleave with another's. The machine starts at idle, nothing leads back to idle, and
 * once destroyed it rejects every request.
 */
package com.iflytek.ys.common.state;

import com.iflytek.ys.core.util.log.Logging;

/**
 * 功能组件的标准状态机。
 * <p>
 * 状态变化如下：idle（默认）或init_error->initing->inited或init_error；inited->working->reset；reset->initing或destroyed。destroyed为终止状态。
 * </p>
 */

public class CommonWorkStateMachine {
	// 当前工作状态。
	private CommonWorkState mState = CommonWorkState.idle;
	// 日志标签
	private String mTag = "CommonWorkStateMachine";

	/**
	 * 构造方法，建议使用带参构造方法。
	 */
	public CommonWorkStateMachine() {
	}

	/**
	 * 带参构造方法
	 *
	 * @param tag 日志标签
	 */
	public CommonWorkStateMachine(String tag) {
		mTag = tag;
	}

	/**
	 * 设置功能组件的状态。<br>
	 *
	 * @param state 待设置的状态，为null时不设置
	 * @return 是否设置成功，true表示执行了设置。
	 */
	public synchronized boolean setState(final CommonWorkState state) {
		// Logged before the null check, so rejected and null requests also appear in the log.
		Logging.d(mTag, "setState()| mState= " + mState + " state= " + state);
		// A null request is refused without touching mState.
		if (null == state) {
			return false;
		}
		boolean result = false;
		// Any request that matches no branch below leaves result false and mState unchanged; e.g.
		// from inited, asking for reset returns false because working must come first.
		switch (mState) {
			case idle:
			case init_error:
				if (CommonWorkState.initing == state) {
					mState = CommonWorkState.initing;
					result = true;
				}
				break;
			case initing:
				if (CommonWorkState.inited == state
						|| CommonWorkState.init_error == state) {
					mState = state;
					result = true;
				}
				break;
			case inited:
				if (CommonWorkState.working == state) {
					mState = CommonWorkState.working;
					result = true;
				}
				break;
			case working:
				if (CommonWorkState.reset == state) {
					mState = CommonWorkState.reset;
					result = true;
				}
				break;
			case reset:
				if (CommonWorkState.initing == state
						|| CommonWorkState.destroyed == state) {
					mState = state;
					result = true;
				}
				break;
			// No transition leaves destroyed, so it is terminal.
			case destroyed:
				break;
		}
		return result;
	}

	/**
	 * 获取当前功能组件的状态，默认为idle。<br>
	 *
	 * @return 返回当前状态
	 */
	public synchronized CommonWorkState getState() {
		return mState;
	}

	/**
	 * 判断是否为工作状态。
	 *
	 * @return 如果是工作状态，则返回true。
	 */
	public synchronized boolean isWorking() {
		return mState == CommonWorkState.working;
	}

	/**
	 * 判断组件是否已准备好被使用。
	 *
	 * @return 如果组件已经准备好，则返回true。
	 */
	public synchronized boolean isInited() {
		// True for every state from inited onward, including reset and destroyed, so this stays
		// true after teardown; idle, initing and init_error give false.
		boolean ret = false;
		switch (mState) {
			case inited:
			case working:
			case reset:
			case destroyed:
				ret = true;
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * 判断当前是否处于空闲状态
	 *
	 * @return 如果处于空闲状态，则返回true。
	 */
	public synchronized boolean isIdle() {
		return mState == CommonWorkState.idle;
	}

	/**
	 * 判断当前是否处于初始化状态
	 *
	 * @return 如果处于初始化状态，则返回true。
	 */
	public synchronized boolean isIniting() {
		return mState == CommonWorkState.initing;
	}
}
