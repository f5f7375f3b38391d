/*
 * Mutable event describing one news-list load for a channel. The constructor fixes the channel id
 * and list direction. The count, cache flag, initial-load flag and card list are filled in later
 * through setters, so a receiver sees 0, false or null for any that were never set. toString
 * prints every field plus EventBase's text, including the whole card list.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;

import java.util.List;

/**
 * 资讯列表
 */

public class EventNewsList extends EventBase {

	/** 所属频道Id **/
    private String mChannelId;
    
    /** 列表操作方向 **/
    private ListActionDirection mDirection;
    
    /** 获取到的资讯数量 **/
    private int mNewsSize;
    
    /** 是否读取缓存 **/
    private boolean mIsCache;
    
    /** 是否是初始加载的card列表 **/
    private boolean mIsInit;
    
    /** 获取到的资讯列表 **/
    private List<CardsInfo> mNewsList;

    public EventNewsList(String eventType, String bizType, String channelId, ListActionDirection direction) {
        super(eventType, bizType);
        this.mChannelId = channelId;
        this.mDirection = direction;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

	public ListActionDirection getDirection() {
		return mDirection;
	}

	/**
	 * The setter's name does not mirror getDirection, but it writes the same mDirection field.
	 */
	public void setSlideDirection(ListActionDirection direction) {
		this.mDirection = direction;
	}

	public int getNewsSize() {
		return mNewsSize;
	}

	/**
	 * The count is stored on its own and is never derived from or checked against the size of
	 * mNewsList.
	 */
	public void setNewsSize(int newSize) {
		this.mNewsSize = newSize;
	}

	public boolean isCache() {
		return mIsCache;
	}

	public void setIsCache(boolean isCache) {
		this.mIsCache = isCache;
	}

	public boolean isInit() {
		return mIsInit;
	}

	public void setIsInit(boolean isInit) {
		this.mIsInit = isInit;
	}

	public List<CardsInfo> getNewsList() {
		return mNewsList;
	}

	public void setNewsList(List<CardsInfo> newsList) {
		this.mNewsList = newsList;
	}

	@Override
	public String toString() {
		return "EventNewsList{" +
				"mChannelId='" + mChannelId + '\'' +
				", mDirection=" + mDirection +
				", mNewsSize=" + mNewsSize +
				", mIsCache=" + mIsCache +
				", mIsInit=" + mIsInit +
				", mNewsList=" + mNewsList +
				"} " + super.toString();
	}
}
