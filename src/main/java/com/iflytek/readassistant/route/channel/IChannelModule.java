package com.iflytek.readassistant.route.channel;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.lbs.location.LocationData;

import java.util.List;

/**
 * The interface Channel module.
 * 频道模块对外接口
 */
public interface IChannelModule {
	/**
	 * 获取当前频道
	 */
	Channel getCurrentChannel();

	/**
	 * 判断是否为本地频道
	 *
	 * @param confChannel 频道对象
	 *
	 * @return 是否为本地频道 boolean
	 */
	boolean isLocalChannel(Channel confChannel);

	/**
	 * 启动本地频道选择页面
	 * @param context the context
	 */
	void startLocalChannelSelectActivity(Context context);

	/**
	 * 定位数据变化，用于更新“当地频道”相关数据
	 *
	 * @param locationData 定位数据
	 */
	void updateLocalChannel(LocationData locationData);

	/**
	 * 检查位置信息是否有改变
	 */
	void checkLocationChange(Context context);

	/**
	 * 获取预拉取的频道列表
	 *
	 * @return 频道信息列表
	 */
	List<String> getPreInitChannels();
}
