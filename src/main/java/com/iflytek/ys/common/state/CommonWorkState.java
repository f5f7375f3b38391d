package com.iflytek.ys.common.state;

/**
 * 功能组件的标准工作状态
 */
public enum CommonWorkState {
	idle, initing, inited, init_error, working, reset, destroyed;

	/**
	 * 判断指定状态是否为工作状态。
	 *
	 * @param state 等待判断的状态
	 * @return 如果状态为working，返回true，否则返回false
	 */
	public static boolean isWorking(final CommonWorkState state) {
		// Null gives false. No other state, including reset, counts as working.
		return state == working;
	}
}
