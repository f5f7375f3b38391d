/*
 * Operation kinds offered on an item, each carrying a string code: "-1" for unknown, "0" to "3"
 * for the rest.
 */
package com.iflytek.readassistant.dependency.dialog.enums;

/**
 * 条目操作类型
 *
 */
public enum ItemOperationType {
	unknown("-1"),		// 未知
	share("0"),		// 分享
	copy("1"),		// 复制
	edit("2"),		// 编辑
	remove("3");		// 删除
	
	String mValue;
	private ItemOperationType(String value){
		mValue = value;
	}
	
	public String getValue(){
		return mValue;
	}
}
