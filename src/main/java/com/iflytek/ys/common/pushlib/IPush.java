/*
 * Push service contract reached through PushWrapper.getPush, which builds UmengPushWrapperImpl as
 * its implementation; tags and aliases are handled by separate manager objects.
 */
package com.iflytek.ys.common.pushlib;

/**
 * 推送功能的接口类
 */
public interface IPush {
	public void onAppStatistics();

	public void registPush(IRegisterCallback callback);

	public void setParams(String channelId);

	public void initPush(IPushCallback callback);

	public void startPush();

	public void stopPush();

	public boolean isPushRunning();

	public void setPushDebug(boolean debug);

	public String getPushToken();

	/**
	 * 获取分组管理接口
	 * 
	 * @return
	 */
	public ITagManager getTagManager();

	/**
	 * 获取别名管理接口
	 * 
	 * @return
	 */
	public IAliasManager getAliasManager();
}
