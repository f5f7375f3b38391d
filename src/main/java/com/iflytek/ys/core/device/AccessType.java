package com.iflytek.ys.core.device;

/**
 * 网络接入类型的枚举
 */
public enum AccessType {
	
	/**
	 * Declaration order fixes ordinal(): Net is 0 and Wap is 1.
	 */
	Net,  // Wifi，3G等主流类型
	Wap;  //CmWap,UniWap,CtWap等接入方式
}
