/*
 * Keeps three in-memory channel lists for the SP feature: all, own and recommended. The all and
 * own lists are filled lazily from two settings keys when empty. requestAllChannels asks the
 * server for type "2" channels, but only while the SP settings entry is shown and the network is
 * up. handleChannelResult then replaces the lists and caches each non-empty one.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.manager.api.SpChannelManager;
import com.iflytek.readassistant.biz.channel.request.GetUserChannelRequestHelper;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * SP频道管理实现类
 */
class SpChannelManagerImpl implements SpChannelManager {

    /**
     * Log tag, also used by AllChannelCallback.
     */
    static final String TAG = "a";

    /**
     * 频道缓存
     */
    private List<Channel> allChannels = new ArrayList<>();
    /**
     * Replaced wholesale by handleChannelResult with the list object from the server result.
     */
    private List<Channel> ownChannels = new ArrayList<>();
    private List<Channel> recChannels = new ArrayList<>();

    /**
     * Created on the first request and reused after that.
     */
    private GetUserChannelRequestHelper requester;
    SpChannelManagerImpl() {

    }

    @Override
    public List<Channel> getAllChannels() {
        // Returns the live list, not a copy. With an empty cache every call reads settings again.
        if (allChannels.size() == 0) {
            allChannels = loadChannels(true);
        }
        return allChannels;
    }

    @Override
    public List<Channel> getOwnChannels() {
        // Also live; isSubscribed relies on this call to load the cache first.
        if (ownChannels.size() == 0) {
            ownChannels = loadChannels(false);
        }
        return ownChannels;
    }


    /**
     * isAll picks the key: the full list, or the own-list key shared with ChannelManagerImpl. A
     * missing, empty or unparseable cache gives an empty list, never null.
     */
    public List<Channel> loadChannels(boolean isAll) {
        SdkLog.debug(TAG, "loadChannels() isAll=" + isAll);
        List<Channel> channelList = new ArrayList<>();
        String channelCache = FlySettings.getSettings().getString(isAll
                ? "com.iflytek.readassistant.KEY_CHANNEL_LIST_ALL" : "com.iflytek.readassistant.KEY_CHANNEL_LIST");
        SdkLog.debug(TAG, "loadChannels() channelCache=" + channelCache);
        if (!TextUtils.isEmpty(channelCache)) {
            List<Channel> cachedChannels = JsonUtils.parseModelArrayOpt(channelCache, Channel.class);
            if (!CollectionUtils.isEmpty(cachedChannels)) {
                channelList.clear();
                channelList.addAll(cachedChannels);
            }
        }
        SdkLog.debug(TAG, "loadChannels() channelList=" + channelList);
        return channelList;
    }

    @Override
    public void requestAllChannels() {
        // Returns silently, with no callback, if the entry is hidden or the network is down.
        if (!isShowSpSetting()) {
            SdkLog.debug(TAG, "requestAllChannel() isNeedRequest false");
            return ;
        }

        //检测网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "requesttAllChannel() network is not available, return");
            return;
        }

        if (requester == null) {
            requester = new GetUserChannelRequestHelper();
        }
        // The result arrives in AllChannelCallback, which passes it to handleChannelResult.
        requester.requestChannels("2", new AllChannelCallback(this));
    }

    void handleChannelResult(Pair<List<Channel>, List<Channel>> channelResult) {
        //更新并缓存频道列表
        ownChannels = channelResult.first;
        recChannels = channelResult.second;
        allChannels.clear();
        allChannels.addAll(ownChannels);
        allChannels.addAll(recChannels);
        SdkLog.debug(TAG, "resetAllChannel() handleChannelResult() mAllChannelList = " + allChannels);
        // Empty lists are not written, so the value already cached under that key stays.
        if (allChannels.size() != 0) {
            cacheChannels(allChannels, true);
        }

        if (ownChannels.size() != 0) {
            cacheChannels(ownChannels, false);
        }
    }

    @Override
    public boolean isShowSpSetting() {
        // Reads true until setShowSpSetting has stored a value.
        return FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_SHOW_SP_SETTING", true);
    }

    @Override
    public boolean isSubscribed(Channel channel) {
        // Matches by id only, so a different Channel object with the same id counts as subscribed;
        // a null channel gives false.
        if (getOwnChannels() != null && channel != null) {
            for (Channel tmp : ownChannels) {
                if (tmp.getId().equals(channel.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void setShowSpSetting(boolean show) {
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_SHOW_SP_SETTING", show);
    }

    private void cacheChannels(List<Channel> channelList, boolean isAll) {
        try {
            // An empty or null list is stored as "[]"; on a JSON error the key keeps its old value
            // and the error is only logged.
            String channelJson = "[]";
            if (!CollectionUtils.isEmpty(channelList)) {
                channelJson = JsonUtils.toJsonString(channelList);
            }
            FlySettings.getSettings().putString(isAll
                    ? "com.iflytek.readassistant.KEY_CHANNEL_LIST_ALL" : "com.iflytek.readassistant.KEY_CHANNEL_LIST", channelJson);
            SdkLog.debug(TAG, "requestAllChannel cacheChannels() isAll=" + isAll + " cache=" + channelJson);
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(TAG, "requestAllChannel cacheChannels() isAll=" + isAll, e);
        }
    }

}
