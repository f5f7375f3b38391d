/*
 * Adapts the push agent's alias calls to IAliasManager: each method logs its arguments, passes
 * alias and type to the matching PushAgent call, and wraps the caller's listener in a
 * UTrack.ICallBack. The callback's boolean result picks the listener method: true calls onSuccess,
 * and false calls onError with a null first argument and the agent's message string. All three
 * methods use the single agent supplied through the constructor.
 */
package com.iflytek.pushlib;

import com.iflytek.common.util.log.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 功能：友盟的别名管理实现类
 */

public class UmentAliasManagerImpl implements IAliasManager {
	
	private static final String TAG = "UmentAliasManagerImpl";
	
	/** 友盟的推送管理类 */
	private PushAgent mPushAgent;
	
	public UmentAliasManagerImpl(PushAgent pushAgent) {
		// The agent is stored as given and is used by every alias call on this instance.
		mPushAgent = pushAgent;
	}
	
	/**
	 * 友盟推送添加别名
	 * @param alias
	 * @param type
	 * @param listener
	 */
	@Override
	public void addAlias(String alias, String type,
			final IAliasAccessListener listener) {
		Logger.debug(TAG, "addAlias() alias = " + alias + ", type = " + type);
		
		mPushAgent.addAlias(alias, type, new UTrack.ICallBack() {

			@Override
			public void onMessage(boolean b, String s) {
				if (b) {
					listener.onSuccess();
				} else {
					// The first onError argument is always null on this path, so listeners get
					// only the agent's message text as detail.
					listener.onError(null, s);
				}
			}
		});
	}
    
	/**
	 * 友盟推送设置独占别名
	 * @param alias
	 * @param type
	 * @param listener
	 */
	@Override
	public void addExclusiveAlias(String alias, String type,
			final IAliasAccessListener listener) {
		Logger.debug(TAG, "addExclusiveAlias() alias = " + alias + ", type = " + type);
		
		// The same success and failure mapping as addAlias, but routed to the agent's
		// exclusive-alias call.
		mPushAgent.addExclusiveAlias(alias, type, new UTrack.ICallBack() {

			@Override
			public void onMessage(boolean b, String s) {
				if (b) {
					listener.onSuccess();
				} else {
					listener.onError(null, s);
				}
			}
		});
	}
	
    /**
     * 友盟推送删除别名
     * @param alias
     * @param type
     * @param listener
     */
	@Override
	public void removeAlias(String alias, String type,
			final IAliasAccessListener listener) {
		Logger.debug(TAG, "removeAlias() alias = " + alias + ", type = " + type);
		
		mPushAgent.removeAlias(alias, type, new UTrack.ICallBack() {

			@Override
			public void onMessage(boolean b, String s) {
				if (b) {
					listener.onSuccess();
				} else {
					listener.onError(null, s);
				}
			}
		});
	}
	
}
