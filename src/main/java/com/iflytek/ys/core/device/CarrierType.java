package com.iflytek.ys.core.device;

/**
 * Null means no network code was read; Unknown means a code outside SimInfoManager's table.
 */
public enum CarrierType{
		/**
		 * SIM卡为空
		 */
		Null,
		/**
		 * 移动
		 */
		China_Mobile,
		/**
		 * 联通
		 */
		China_Unicom,
		/**
		 * 电信
		 */
		China_Telecom,
		/**
		 * 铁通
		 */
		China_Tietong,
		/**
		 * 未知
		 */
		Unknown,
}
