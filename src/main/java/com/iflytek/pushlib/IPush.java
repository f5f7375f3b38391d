/*
 * Push service contract: set the channel, initialize with callbacks, register, start or stop,
 * query state, get tag and alias managers.
 */
package com.iflytek.pushlib;

/**
 * Push 系统接口
 */
public interface IPush {

	void setParams(String channel);

	void initPush(IPushCallback callback);

	void registPush();

	void startPush();

	void stopPush();

	void onAppStatistics();

	boolean isPushRunning();

	void setPushDebug(boolean mode);

	IAliasManager getAliasManager();

	ITagManager getTagManager();
}
