package com.iflytek.ys.common.share.content;

/**
 * 分享渠道类型
 */
public enum ShareChannelType {
	// 未知
	UNKNOWN,
	// 微信朋友圈
	WX_TIME_LINE,
	// 微信好友
	WX_FRIEND,
	// 微博
	WB,
	// QQ好友
	QQ_FRIEND,
	// QQ空间
	QQ_QZONE,
	// 短信
	MESSAGE,
	// 系统
	SYSTEM
	
}
