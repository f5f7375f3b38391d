/*
 * Enumerates Wi-Fi, three WAP and three NET carrier variants, plus UNKNOWN.
 */
package com.iflytek.ys.core.device;

/**
 * 网络类型定义
 */

public enum NetworkType {
	
	WIFI,
	CMWAP, CTWAP,  UNIWAP,
	CMNET, UNINET, CTNET,
	UNKNOWN
}
