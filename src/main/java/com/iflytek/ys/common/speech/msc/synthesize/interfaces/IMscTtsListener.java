/*
 * Receives synthesized audio chunks, marked when last, plus traffic-flow figures per listener id.
 */
package com.iflytek.ys.common.speech.msc.synthesize.interfaces;

/**
 * 语音合成结果回调接口
 */
public interface IMscTtsListener {
	boolean onAudioGet(byte[] audio, boolean isLast);

	void onLastTrafficFlow(int listenerId, int currentTrafficFlow);
}
