/*
 * Names the two message kinds the protocol tells apart: unknown and sms.
 */
package com.iflytek.ys.common.sms.protocol;

public enum MessageType {
	unknown,
	sms,
}
