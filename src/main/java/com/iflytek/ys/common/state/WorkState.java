package com.iflytek.ys.common.state;

public enum WorkState {
	idle, // 初始化之前
	initing, // 正在初始化
	inited, // 初始化完成
	init_error, // 初始化发生错误
	working, // 工作中
	reset, // 重置
	destroyed, // 最终状态，无法再转回到任一非终结状态
	;

	/**
	 * True only for working; inited and reset do not count.
	 */
	public static boolean isWorking(WorkState state) {
		return state == working;
	}
}
