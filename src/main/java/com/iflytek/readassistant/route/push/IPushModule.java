package com.iflytek.readassistant.route.push;

import android.content.Context;

/**
 * Push module contract; both alias calls take a userId together with an identifyKey.
 */
public interface IPushModule {
	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context);
	/**
	 * 在Activity中的处理
	 */
	public  void handleActivityCreate(Context context);
	/**
	 * 设置别名
	 * @param userId
	 * @param identifyKey
	 */
	public void setAlias(Context context, String userId, String identifyKey);
	/**
	 * 删除别名
	 * @param userId
	 * @param identifyKey
	 */
	public void deleteAlias(Context context, String userId, String identifyKey);
	
	/**
	 * 更新tag
	 * @param context
	 */
	public void updateTags(Context context);
}
