package com.iflytek.readassistant.route.subscribe;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 订阅模块
 */
public interface ISubscribeModule {
	/**
	 * 获取一个订阅界面
	 * @return
	 */
	public Fragment createSubscribeFragment(Channel channel);
}
