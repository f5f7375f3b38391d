/*
 * Lists two call types, unknown and sms, offered to speech callers.
 */
package com.iflytek.ys.common.speech.msc.synthesize.interfaces;

/**
 * 提供Msc提供调用的类型
 */
public enum MscType {
	unknown, sms
}
