/*
 * Keeps the latest pull-down refresh time for each channel in memory, through one lazily created
 * shared instance. The overloads that take an id look the id up in the channel manager's list of
 * the user's own channels and pass the matching Channel to the Channel overloads. An id that
 * matches no channel writes nothing and reads 0. Times stay in a HashMap until clear() is called.
 */
package com.iflytek.readassistant.biz.explore.mainframe.utils;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专区下拉刷新时间辅助类
 */
public class ChannelRefreshHelper {

	/**
	 * Volatile so that the double-checked locking in getInstance never lets a thread see a
	 * half-built instance.
	 */
	private volatile static ChannelRefreshHelper sInstance;

	private ChannelRefreshHelper() {
	}
	
	public static ChannelRefreshHelper getInstance() {
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both passed the outer check from each creating an instance.
		if (sInstance == null) {
			synchronized (ChannelRefreshHelper.class) {
				if (sInstance == null) {
					sInstance = new ChannelRefreshHelper();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Keyed by Channel objects, so lookups rely on Channel's equals and hashCode.
	 */
	private Map<Channel, Long> mChannelRefreshTimeMap = new HashMap<Channel, Long>();
	
	/**
	 * 设置最新一次下拉刷新时间 
	 * @param channel 专区
	 * @param refreshTime 下拉刷新时间
	 */
	public void setLatestPullDownRefreshTime(Channel channel, long refreshTime){
		// Also reached from the id overload when no own channel matched.
		if(channel == null){
			return;
		}
		// Overwrites any earlier value, so the last call wins even if its time is older.
		mChannelRefreshTimeMap.put(channel, refreshTime);
	}
	
	/**
	 * 设置最新一次下拉刷新时间
	 * @param channelId 专区id
	 * @param refreshTime 下拉刷新时间
	 */
	public void setLatestPullDownRefreshTime(String channelId, long refreshTime){
		// A null or empty id returns before the channel list is scanned.
		if(TextUtils.isEmpty(channelId)){
			return;
		}
		Channel channel = null;
		//获取已经添加的专区列表
		List<Channel> ownChannelList = ChannelManagerFactory.getManager().getOwnChannels();
		// The first own channel with an equal id is used.
		for(Channel ownChannel : ownChannelList){
			if(channelId.equals(ownChannel.getId())){
				channel = ownChannel;
				break;
			}
		}
		setLatestPullDownRefreshTime(channel, refreshTime);
	}
	
	/**
	 * 获取最新一次下拉刷新时间
	 * @param channel 专区
	 * @return 下拉刷新时间
	 */
	public long getLatestPullDownRefreshTime(Channel channel){
		Long refreshTime = mChannelRefreshTimeMap.get(channel);
		// A channel that was never set, or a null channel, reads as 0.
		if(refreshTime == null){
			return 0;
		}
		return refreshTime;
	}
	
	/**
	 * 获取最新一次下拉刷新时间
	 * @param channelId 专区id
	 * @return 下拉刷新时间
	 */
	public long getLatestPullDownRefreshTime(String channelId){
		Channel channel = null;
		//获取已经添加的专区列表
		List<Channel> ownChannelList = ChannelManagerFactory.getManager().getOwnChannels();
		for(Channel ownChannel : ownChannelList){
			if(channelId.equals(ownChannel.getId())){
				channel = ownChannel;
				break;
			}
		}
		// An unmatched id leaves channel null, so the result is 0.
		return getLatestPullDownRefreshTime(channel);
	}
	
	/**
	 * 清除缓存
	 */
	public void clear(){
		// Every later read returns 0 until a time is set again.
		mChannelRefreshTimeMap.clear();
	}
}
