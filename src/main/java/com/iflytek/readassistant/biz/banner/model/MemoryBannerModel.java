/*
 * Keeps banners per channel in a concurrent map that is backed by the local banner table, and
 * refreshes them from the server on request. initModel moves loading to a background thread, where
 * InitRunnable rebuilds the map from the table and only then marks the model working. Until then,
 * reads return null and requests fail. A successful response replaces the channel's banners in
 * both memory and the database and stamps each one with a uuid, the channel id and its position.
 * One error code also clears the channel.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.common.state.WorkStateMachine;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.NumberUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * banner内存数据接口实现
 */
class MemoryBannerModel implements BannerModel {

    private static final String TAG = "BannerModelImpl";

    /**
     * Shared with InitRunnable, which moves it to working once the cache is built; getBannerCache,
     * requestBanners and isInited all test the working state.
     */
    WorkStateMachine state = new WorkStateMachine("BannerModelState");

    // key : channelId
    //缓存banner
    private Map<String, List<BannerInfo>> bannerCache = new ConcurrentHashMap<>();

    private BannerDbCache dbCache = new BannerDbCache(ReadAssistantApp.getAppContext());

    // 按顺序排序的比较器
    private static Comparator<BannerInfo> TIME_COMPARATOR = new BannerTimeComparator();

    public MemoryBannerModel() {

    }

    @Override
    public void initModel(final ResultCallback<?> callback) {
        SdkLog.debug(TAG, "init()");
        // A later call after loading answers the callback at once, without reloading.
        if (state.isInited()) {
            SdkLog.debug(TAG, "init()| is inited");
            if (callback != null) {
                callback.onResult(null, -1L);
            }
            return;
        }

        state.setState(WorkState.initing);
        TaskRunner.getBackgroundHandler().post(new InitRunnable(this, callback));
    }

    /**
     * Called from InitRunnable on the background thread. It groups rows by channel id and sorts
     * each group by order; for example, rows with orders 2, 0 and 1 for one channel become a list
     * in the order 0, 1, 2. It adds to any lists already in the map and does not clear them.
     */
    final void rebuildCache() {
        List<BannerInfo> allBanner = dbCache.listAll();
        // An empty or null table leaves the map as it is.
        if (CollectionUtils.isEmpty(allBanner)) {
            return;
        }

        String channelId = null;
        List<BannerInfo> temp = null;

        for (BannerInfo bannerInfo : allBanner) {
            channelId = bannerInfo.getChannelId();
            temp = bannerCache.get(channelId);
            if (temp == null) {
                temp = new ArrayList<>();
                bannerCache.put(channelId, temp);
            }

            temp.add(bannerInfo);
        }

        //缓存排序
        for (List<BannerInfo> list : bannerCache.values()) {
            Collections.sort(list, TIME_COMPARATOR);
        }
    }

    @Override
    public List<BannerInfo> getBannerCache(String channelId) {
        SdkLog.debug(TAG, "queryBannerCache()| channelId= " + channelId);

        // Gives null until initialisation has finished.
        if (!state.isWorking()) {
            SdkLog.debug(TAG, "queryBannerCache()| not inited, return null");
            return null;
        }

        List<BannerInfo> list = bannerCache.get(channelId);

        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        // Returns a copy, so callers cannot change the cached list; an absent or empty list gives
        // null.
        return new ArrayList<>(list);
    }

    @Override
    public void requestBanners(String channelId, String type, List<BannerSlot> templates,
                                ResultCallback<List<BannerInfo>> callback) {
        SdkLog.debug(TAG, "requestBanners()| channelId= " + channelId);

        // Parameters are checked first, so an empty channel id gets -3 even before loading has
        // finished.
        if (StringUtils.isEmpty(channelId) || CollectionUtils.isEmpty(templates)) {
            if (callback != null) {
                callback.onError("-3", "illegal param", -1L);
            }
            return;
        }

        if (!state.isWorking()) {
            SdkLog.debug(TAG, "requestBanners()| not inited, return");
            if (callback != null) {
                callback.onError("-9", "not inited", -1L);
            }
            return;
        }

        //发送请求
        final GetBannersRequestHelper params = new GetBannersRequestHelper();
        // A channel id that is not a number is sent as -1.
        params.fetchBanners(NumberUtils.parseLong(channelId, -1L)
                , type, templates, new BannerRequestCallback(channelId, callback));
    }

    @Override
    public boolean isInited() {
        return state.isWorking();
    }

    /**
     * 获取banner信息回调
     */
    class BannerRequestCallback implements RequestResultCallback<List<BannerInfo>> {

        /**
         * Package-visible because the two clear filters read it to select this channel's database
         * rows.
         */
        String channelId;

        private ResultCallback<List<BannerInfo>> callback;

        public BannerRequestCallback(String channelId, ResultCallback<List<BannerInfo>> callback) {
            this.channelId = channelId;
            this.callback = callback;
        }

        @Override
        public void onResult(List<BannerInfo> data, long spanOfRequest) {
            // 清除旧数据
            bannerCache.remove(channelId);
            // The channel's old banners leave memory and the database before the new ones are
            // added, so an empty response leaves the channel with none.
            dbCache.delete(new ClearCacheOnSuccessFilter(this));

            if (!CollectionUtils.isEmpty(data)) {
                //设置banner uuid
                for (int i = 0; i < data.size(); i++) {
                    BannerInfo banner = data.get(i);
                    banner.setBannerUUId(UUID.randomUUID().toString());
                    banner.setChannelId(channelId);
                    // Order is the position in the response, so three banners get 0, 1 and 2, and
                    // the comparator restores this order when the cache is rebuilt from the table.
                    banner.setOrder(i);
                }

                //更新缓存
                bannerCache.put(channelId, data);
                //更新db
                dbCache.insertAll(data);
            }

            // The caller receives a copy of the cached list, or null when no banners came back.
            if (callback != null) {
                callback.onResult(CollectionUtils.isEmpty(data) ? null : new ArrayList<>(data), spanOfRequest);
            }

            // 发送频道事件
            EventBusManager.getEventBus(EventBusType.NEWS).post(new ChannelEvent("0", "", channelId));
        }

        @Override
        public void onError(String errorNo, String errorInfo, long spanOfRequest) {

            // Only an error code that passes this check against the clearing code drops the
            // channel's banners; any other error leaves the cache as it is before being forwarded.
            if ("999998".endsWith(errorNo)) {
                // 清除旧数据
                bannerCache.remove(channelId);
                dbCache.delete(new ClearCacheOnErrorFilter(this));
            }

            if (callback != null) {
                callback.onError(errorNo, errorInfo, spanOfRequest);
            }
        }

        @Override
        public void onCancel(long spanOfRequest) {
            // Cancellation is only forwarded, and the cache is not touched.
            if (callback != null) {
                callback.onCancel(spanOfRequest);
            }
        }
    }

}
