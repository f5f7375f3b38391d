/*
 * Guards one WorkState with synchronized methods, so it only moves along the allowed path: idle or
 * init_error to initing, initing to inited or init_error, inited to working, working to reset, and
 * reset to initing or destroyed. setState returns whether the move was taken. On refusal it leaves
 * the state as it was. The readers take the same lock, so they never see a state in the middle of
 * a move.
 */
package com.iflytek.ys.common.state;

import com.iflytek.ys.core.log.SdkLog;

public class WorkStateMachine {

	private WorkState state = WorkState.idle;
	/**
	 * Used only as the log tag, so naming each instance tells machines apart in the debug output.
	 */
	private String name = "CommonWorkStateMachine";

	public WorkStateMachine() {
	}

	public WorkStateMachine(String name) {
		this.name = name;
	}

	/**
	 * 状态机转移，只能向符合状态转变规定的状态机转移
	 */
	public synchronized boolean setState(WorkState state) {
		// Logs every request before checking it, refused and null ones too.
		SdkLog.debug(name, "setState()| mState= " + this.state + " state= "
				+ state);

		// 1. 参数为null时函数调用错误
		if (state == null) {
			return false;
		}

		// 2. 状态机状态间转移时判断前后状态的逻辑
		switch (this.state) {
		// A fresh machine and one whose init failed both have a single way on: a new attempt
		// through initing.
		case idle:
		case init_error: {
			if (WorkState.initing == state) {
				this.state = WorkState.initing;
				return true;
			}
			return false;
		}

		// Init ends in either success or failure. Asking for working straight from initing is
		// refused.
		case initing: {
			if (WorkState.inited == state || WorkState.init_error == state) {
				this.state = state;
				return true;
			}
			return false;
		}
		case inited: {
			if (WorkState.working == state) {
				this.state = WorkState.working;
				return true;
			}
			return false;
		}

		case working: {
			if (WorkState.reset == state) {
				this.state = WorkState.reset;
				return true;
			}
			return false;
		}

		// After reset, the machine may start over at initing or go into destroyed, which accepts
		// no further move.
		case reset: {
			if (WorkState.initing == state || WorkState.destroyed == state) {
				this.state = state;
				return true;
			}
			return false;
		}

		case destroyed: {
			// 终结状态 无论新状态是什么 都不再转换
			return false;
		}

		}// end of switch
		return false;
	}

	public synchronized WorkState getState() {
		return this.state;
	}

	public synchronized boolean isWorking() {
		return this.state == WorkState.working;
	}

	/**
	 * True for every state reached after a successful init, so reset and destroyed still answer
	 * true. For example, inited, then working, then reset gives true, while idle, initing and
	 * init_error give false.
	 */
	public synchronized boolean isInited() {
		switch (this.state) {
		case inited:
		case working:
		case reset:
		case destroyed:
			return true;
		case idle:
		case init_error:
		case initing:
		default:
			return false;
		}
	}

	public synchronized boolean isIdle() {
		return this.state == WorkState.idle;
	}

	public synchronized boolean isIniting() {
		return this.state == WorkState.initing;
	}
}
