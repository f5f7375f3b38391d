package com.iflytek.readassistant.biz.detailpage.entities;

/**
 * @description 功能当前状态
 */
public enum FunctionItemStatus {
	// 正常可用
	NORMAL,
	// 失效不可用
	DISABLED,
	// 已选择、选中
	SELECTED
}
