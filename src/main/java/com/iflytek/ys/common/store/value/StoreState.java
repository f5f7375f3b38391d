/*
 * Int constants for a store's idle, loaded and failed states.
 */
package com.iflytek.ys.common.store.value;

public interface StoreState {
	/**
	 * 空闲状态
	 */
	static final int STATE_IDLE = 0;
	static final int STATE_LOADED = 2;
	/**
	 * 失败状态
	 */
	public static final int STATE_FAILED = -1;
}
