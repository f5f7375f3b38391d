package com.iflytek.ys.common.speech.msc.synthesize.interfaces;

/**
 * 语音合成调用引擎
 */
public interface IMscTtsEngine {
	void init();// 初始化

	int speak(String text, IMscTtsListener llistener, int listenerId);// 语音合成

	void stop();// 停止语音合成

	/**
	 * The name is spelled destory, and implementations must use this spelling.
	 */
	void destory();// 退出并清理资源

	void reInit();// 重新初始化

	String getAudioSid();// 获取该路合成对应的最后sid

	int getAudioCed();// 获取最后一路合成的流量大小
}
