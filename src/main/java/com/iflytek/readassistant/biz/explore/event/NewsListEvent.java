/*
 * Mutable event parameter that describes a news list result for one channel. The constructor fixes
 * only the channel id and pull direction. The size, cache and init flags and the card list keep
 * their defaults until their setters are called.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;

import java.util.List;

public class NewsListEvent extends EventBaseParam {

    private String channelId;
    private PullType direction;

    /**
     * Stays 0 until setNewsSize is called. It is stored on its own and is not computed from
     * newsList.
     */
    private int newsSize;

    private boolean cache;
    private boolean init;
    /**
     * Null until setNewsList is called. The setter keeps the given list reference as it is.
     */
    private List<CardsInfo> newsList;


    public NewsListEvent(String paramCode, String paramTip, String channelId, PullType direction) {
        super(paramCode, paramTip);
        this.channelId = channelId;
        this.direction = direction;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public PullType getDirection() {
        return direction;
    }

    public void setDirection(PullType direction) {
        this.direction = direction;
    }

    public int getNewsSize() {
        return newsSize;
    }

    public void setNewsSize(int newsSize) {
        this.newsSize = newsSize;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public List<CardsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<CardsInfo> newsList) {
        this.newsList = newsList;
    }

    @Override
    public String toString() {
        // The output labels differ from the field names; for example, channelId prints as
        // mChannelId. The base class's own text is appended last.
        return "EventNewsList{" +
                "mChannelId='" + channelId + '\'' +
                ", mDirection=" + direction +
                ", mNewsSize=" + newsSize +
                ", mIsCache=" + cache +
                ", mIsInit=" + init +
                ", mNewsList=" + newsList +
                "} " + super.toString();
    }

}
