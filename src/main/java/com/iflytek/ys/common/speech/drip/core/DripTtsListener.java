/*
 * Receives audio buffers and log entries from DripTtsEngine for the active request.
 */
package com.iflytek.ys.common.speech.drip.core;

public interface DripTtsListener {
	void onAudioCallback(String sessionId, String errorCode, byte[] buffer,
			int start, int end, boolean isLast);

	void onLogCallback(DripTtsLogInfo logInfo);

}
