/*
 * Keeps the user's own channel list in memory, always starting with the subscribe and recommend
 * channels, and stores the remaining channels as JSON in settings. A new list from setOwnChannels
 * or from a server fetch goes through applyChannelList. That method caches the list, swaps it in,
 * finds the current channel again and posts ChannelChangedEvent. setOwnChannels then uploads at
 * once if the network is up, or leaves the persisted need-upload flag set for checkChannel. A user
 * state change clears that flag and fetches the list again.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.constant.ChannelKeys;
import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.channel.model.ChannelRequestInfo;
import com.iflytek.readassistant.biz.channel.request.GetUserChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.request.UploadUserChannelRequestHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 频道管理服务实现类
 */
public class ChannelManagerImpl implements ChannelManager {

    private final static String I_TAG = "ChannelManagerImpl";

    /**
     * sp中是否需要上传频道的key
     */
    private static final String NEED_UPLOAD_KEY = "com.iflytek.readassistant.KEY_NEED_UPLOAD_CHANNEL";

    /**
     * The fixed head of the own list: subscribe, then recommend. loadChannels and applyChannelList
     * always put these two first, and setOwnChannels and uploadChannels strip them out, so the
     * lists cached or uploaded from setOwnChannels never contain them.
     */
    private static List<Channel> DEFAULT_CHANNELS = new ArrayList<Channel>();
    private static final Channel SUBSCRIBE_CHANNEL = new Channel(
            ChannelKeys.CHANNEL_ID_SUBSCRIBE, "订阅", true);
    private static final Channel RECOMMEND_CHANNEL = new Channel(
            ChannelKeys.CHANNEL_ID_RECOMMEND, "推荐", true);

    static {
        DEFAULT_CHANNELS.add(SUBSCRIBE_CHANNEL);
        DEFAULT_CHANNELS.add(RECOMMEND_CHANNEL);
    }

    /**
     * 用户频道缓存
     */
    final List<Channel> ownChannels = new ArrayList<>();
    /**
     * Filled only through setRecChannels and handed out as a copy.
     */
    private final List<Channel> recChannels = new ArrayList<>();

    /**
     * 当前频道
     */
    private Channel currentChannel;

    /**
     * Both helpers are created on first use and set back to null by release, so the next call
     * after release builds fresh ones.
     */
    private GetUserChannelRequestHelper requester;
    private UploadUserChannelRequestHelper uploader;

    /**
     * Registering on the USER bus is what delivers user state changes to onEventMainThread.
     */
    ChannelManagerImpl() {
        loadChannels();
        initCurrentChannel();
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    /**
     * Rebuilds ownChannels from the cached JSON. A missing or empty string gives just the two
     * defaults. Otherwise the defaults are followed by the parsed channels; if parsing yields
     * nothing, only the defaults remain. Example: a cache of "[]" gives [subscribe, recommend].
     */
    public void loadChannels() {
        SdkLog.debug(I_TAG, "loadChannels()");
        ownChannels.clear();
        String channelCache = FlySettings.getSettings().getString(
                "com.iflytek.readassistant.KEY_CHANNEL_LIST");
        if (TextUtils.isEmpty(channelCache)) {
            // 使用默认频道
            ownChannels.addAll(defaultChannels());
        } else {
            // 使用缓存的频道
            List<Channel> cachedChannels = JsonUtils.parseModelArrayOpt(
                    channelCache, Channel.class);
            ownChannels.addAll(DEFAULT_CHANNELS);
            if (!CollectionUtils.isEmpty(cachedChannels)) {
                ownChannels.addAll(cachedChannels);
            }
        }
    }

    @Override
    public void setOwnChannels(List<Channel> channelList) {
        SdkLog.debug(I_TAG, "setOwnChannelList() channelList = " + channelList);
        if (channelList == null)
            return;
        // 排除推荐和订阅频道
        channelList.remove(RECOMMEND_CHANNEL);
        channelList.remove(SUBSCRIBE_CHANNEL);
        // 判断用户频道列表是否有变化
        if (applyChannelList(channelList)) {
            // 变化后需要刷新本地的频道
            SdkLog.debug(I_TAG,
                    "setOwnChannelList() channel changed, mark need upload");
            // The flag is set before uploading, so a failed or skipped upload is retried by
            // checkChannel. ChannelUploadCallback clears it on success.
            setNeedUpload(true);
            // 网络可用时上传
            if (EnvironmentInfo.isNetworkAvailable()) {
                SdkLog.debug(I_TAG,
                        "setOwnChannelList() network is available, upload channels");
                // ownChannels now starts with the defaults; uploadChannels filters them out.
                uploadChannels(ownChannels, new ChannelUploadCallback(this));
            } else {
                SdkLog.debug(I_TAG,
                        "setOwnChannelList() network is nor available");
            }
        } else {
            SdkLog.debug(I_TAG,
                    "setOwnChannelList() channel not changed, don't need upload");
        }
    }

    @Override
    public void setRecChannels(List<Channel> channelList) {
        SdkLog.debug(I_TAG, "setRecChannelList() channelList = " + channelList);
        if (channelList == null)
            return;
        recChannels.clear();
        recChannels.addAll(channelList);
    }

    /**
     * Always selects the recommend channel, which every own list contains.
     */
    private void initCurrentChannel() {
        // 首先选中推荐频道
        this.currentChannel = RECOMMEND_CHANNEL;
        if (this.currentChannel == null)
            this.currentChannel = ownChannels.get(0);
    }

    @Override
    public List<Channel> getOwnChannels() {
        // Returns a copy; editing it changes nothing here until the edited list is passed to
        // setOwnChannels.
        return new ArrayList<>(ownChannels);
    }

    @Override
    public void uploadChannels(List<Channel> ownChannelList,
            ResultCallback2<String> callback) {
        SdkLog.debug(I_TAG, "uploadChannels() ownChannelList = "
                + ownChannelList);
        // A null list returns before the callback is used, so that callback is never called.
        if (ownChannelList == null)
            return;
        if (uploader == null)
            uploader = new UploadUserChannelRequestHelper();

        // Example: [subscribe, recommend, A with id "x", B with an empty id] gives a single
        // request entry for A.
        List<ChannelRequestInfo> uploadList = new ArrayList<ChannelRequestInfo>();
        for (Channel channel : ownChannelList) {
            // 排除推荐和订阅频道
            if (RECOMMEND_CHANNEL.equals(channel)
                    || SUBSCRIBE_CHANNEL.equals(channel)) {
                continue;
            }
            // Channels with a null or empty id are left out of the upload without any notice.
            if (!TextUtils.isEmpty(channel.getId())) {
                ChannelRequestInfo reqChannelInfo = new ChannelRequestInfo();
                reqChannelInfo.setChannelId(channel.getId());
                reqChannelInfo.setType(channel.getType());
                uploadList.add(reqChannelInfo);
            }
        }
        uploader.uploadChannels(uploadList, callback);
    }

    /**
     * Runs on the main thread for events on the USER bus. The pending flag is dropped before
     * fetching, so the new user's list comes from the server instead of the previous user's local
     * edits being uploaded by checkChannel.
     */
    public void onEventMainThread(EventBaseParam event) {
        // Events of any other type on the USER bus are ignored.
        if (event instanceof UserSessionApi.UserStateChangeEvent) {
            // 用户状态变化后，需要更新频道列表，并清除需要上传标识
            setNeedUpload(false);
            // Both type and callback are null, so ChannelFetchCallback gets the result with no
            // caller to notify.
            requestChannelList(null, null);
        }
    }

    @Override
    public List<Channel> getRecChannels() {
        // A copy, like getOwnChannels.
        return new ArrayList<>(recChannels);
    }

    @Override
    public void setNeedUpload(boolean needUpload) {
        SdkLog.debug(I_TAG, "setNeedUpload() needUpload = " + needUpload);
        // Stored in settings, so a pending upload survives a restart; isNeedUpload reads false
        // when the key was never written.
        FlySettings.getSettings().putBoolean(NEED_UPLOAD_KEY, needUpload);
    }

    @Override
    public boolean isNeedUpload() {
        return FlySettings.getSettings().getBoolean(NEED_UPLOAD_KEY, false);
    }

    @Override
    public void checkChannel() {
        SdkLog.debug(I_TAG, "checkChannel()");
        //未联网,直接返回
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(I_TAG, "checkChannel() network is not available, return");
            return;
        }
        if (isNeedUpload()) {
            SdkLog.debug(I_TAG, "checkChannel() need upload channels, upload now");
            // 有频道需要上传
            uploadChannels(ownChannels, new ChannelUploadCallback(this));
        } else {
            SdkLog.debug(I_TAG,
                    "checkChannel() don't need upload, update channels");
            // 没有频道需要上传，直接请求服务器频道列表
            requestChannelList(null, null);
        }
    }

    /**
    * 从服务器获取用户频道
    */
    @Override
    public void requestChannelList(
            String type,
            ResultCallback2<Pair<List<Channel>, List<Channel>>> callback) {
        SdkLog.debug(I_TAG, "requestChannelList() type = " + type);
        // The helper is reused across calls; type is passed through unchanged.
        if (requester == null)
            requester = new GetUserChannelRequestHelper();
        requester.requestChannels(type, new ChannelFetchCallback(
                ChannelManagerImpl.this, callback));
    }

    /**
    * 处理频道列表,更新用户频道及当前频道位置
    */
    final boolean applyChannelList(List<Channel> channelList) {
        SdkLog.debug(I_TAG, "handleChannelResult() channelList = "
                + channelList);
        List<Channel> tempChannels = new ArrayList<>();
        // The defaults are prepended here, so channelList itself should not contain them, or they
        // would appear twice.
        tempChannels.addAll(DEFAULT_CHANNELS);
        tempChannels.addAll(channelList);
        boolean resultChange = false;
        synchronized (ownChannels) {
            // 检测频道列表是否发生变化
            if (!tempChannels.toString().equals(ownChannels.toString())) {
                // 频道列表有变化，需要刷新
                resultChange = true;
                // 缓存频道列表
                cacheChannelList(channelList);
                // 首先记录下原本是否有推荐标记的频道
                final boolean preHasDefaultChannel = findDefaultChannel(ownChannels) != null;
                ownChannels.clear();
                ownChannels.addAll(tempChannels);
                // 获取现在是否有推荐标记的频道
                final boolean nowHasDefaultChannel = findDefaultChannel(ownChannels) != null;
                // 修复频道定位
                int newPosition = ownChannels.indexOf(currentChannel);
                // When the current channel is still present, setCurrentIndex points currentChannel
                // at the new list's equal instance. The exception is a list that gains its first
                // isRec channel, which sends selection back to the recommend channel.
                if (newPosition != -1) {
                    // currentChannel还存在，定位到currentChannel的位置
                    if (preHasDefaultChannel == false
                            && nowHasDefaultChannel == true) {
                        initCurrentChannel();
                    } else {
                        setCurrentIndex(newPosition);
                    }
                } else {
                    // currentChannel不存在
                    if ("local".equals(currentChannel.getType())) {
                        // 若当前频道是本地频道且不存在时，选中第一个本地频道，否则恢复默认
                        Channel newChannel = null;
                        for (Channel channel : ownChannels) {
                            if ("local".equals(channel.getType())) {
                                newChannel = channel;
                                break;
                            }
                        }
                        // 找到本地频道则选中，否则执行常规更新
                        if (newChannel != null) {
                            currentChannel = newChannel;
                        } else {
                            initCurrentChannel();
                        }
                    } else {
                        // 执行常规更新
                        initCurrentChannel();
                    }
                }
                // 发布频道数据发生变化事件
                EventBusManager.getEventBus(EventBusType.CHANNEL)
                        .post(new ChannelChangedEvent());
            }
        }
        return resultChange;
    }

    private void cacheChannelList(List<Channel> channelList) {
        // 缓存频道列表
        try {
            // An empty list is stored as "[]", which loadChannels reads back as just the
            // defaults. On a JSON error the old cache stays, although ownChannels has already
            // changed in memory.
            String channelJson = "[]";
            if (!CollectionUtils.isEmpty(channelList)) {
                channelJson = JsonUtils.toJsonString(channelList);
            }
            // This key is the one loadChannels reads, and SpChannelManagerImpl also reads and
            // writes its own-list cache under it.
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_CHANNEL_LIST",
                    channelJson);
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(I_TAG, "handleChannelResult()", e);
        }
    }

    @Override
    public Channel getCurrentChannel() {
        return currentChannel;
    }

    @Override
    public int getCurrentIndex() {
        // Compares with equals and returns -1 when the current channel is not in the list.
        return ownChannels.indexOf(currentChannel);
    }

    @Override
    public void setCurrentChannel(Channel channel) {
        // Only a channel equal to a list member is accepted, and the list's own instance is
        // stored. Any other value, null included, leaves the current channel unchanged.
        for (Channel item : ownChannels) {
            if (item.equals(channel)) {
                currentChannel = item;
                break;
            }
        }
    }

    @Override
    public void setCurrentIndex(int index) {
        // Example: with 5 channels, index 7 becomes 0, which selects the subscribe channel. The
        // list always holds the two defaults, so get(0) has an element.
        if (index < 0 || index >= ownChannels.size())
            index = 0;
        setCurrentChannel(ownChannels.get(index));
    }

    @Override
    public void resetCurrentChannel() {
        initCurrentChannel();
    }

    @Override
    public void release() {
        requester = null;
        uploader = null;
    }

    private List<Channel> defaultChannels() {
        // A copy, so adding to ownChannels never changes DEFAULT_CHANNELS.
        return new ArrayList<Channel>(DEFAULT_CHANNELS);
    }

    /**
     * 从频道列表中获取第一个推荐标记的频道
     *
     * @param channels
     * @return
     */
    private static Channel findDefaultChannel(List<Channel> channels) {
        // Returns the first channel whose isRec is true, or null for a null or empty list or when
        // no channel is marked.
        if (CollectionUtils.isEmpty(channels)) {
            return null;
        }
        for (Channel channel : channels) {
            if (channel.isRec()) {
                return channel;
            }
        }
        return null;
    }

}
