/*
 * Keeps banners per channel in a concurrent map, filled once from the database by init() on a
 * background handler and replaced by each successful network request. Callers must call init() and
 * wait for its callback before queryBannerCache or requestBanners. Until the work state reaches
 * working, those two methods return null or error "-9". A request result replaces both the
 * channel's cache entry and its database rows. The banners are then renumbered from 0, the
 * listener is notified, and an EventBannerResult is posted on the news event bus.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.biz.explore.event.EventBannerResult;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.common.state.CommonWorkState;
import com.iflytek.ys.common.state.CommonWorkStateMachine;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.query.QueryBuilder;

class BannerModelImpl implements
        IBannerModel {
    private static final String TAG = "BannerModelImpl";
    
    /**
     * The init state gates every read and request, and only reaches working after the database
     * load finishes.
     */
    CommonWorkStateMachine mWorkState;
    /**
     * Maps a channel id string to that channel's banners, which are kept sorted by order.
     */
    private Map<String, List<BannerInfo>> mCacheMap;

    private static Comparator<BannerInfo> mBannerComparator = new Comparator<BannerInfo>() {

        @Override
        public int compare(BannerInfo lhs, BannerInfo rhs) {
            // Sorts in ascending order. Comparing explicitly instead of subtracting means two
            // far-apart long values cannot overflow into the wrong sign.
            long sort1 = lhs.getOrder();
            long sort2 = rhs.getOrder();

            if (sort1 > sort2) {
                return 1;
            } else if (sort1 < sort2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    private BannerDbHelper mDbHelper;

    public BannerModelImpl() {
        mWorkState = new CommonWorkStateMachine("BannerModelState");
        mCacheMap = new ConcurrentHashMap<>();
        mDbHelper = new BannerDbHelper(
                ReadAssistantApp.getAppContext());
    }

    @Override
    public void init(final IActionResultListener<?> listener) {
        Logging.d(TAG, "init()");
        // Once initialised, a repeat call reports success at once without reloading.
        if (mWorkState.isInited()) {
            Logging.d(TAG, "init()| is inited");
            if (listener != null) {
                listener.onResult(null);
            }
            return;
        }

        // This state is set before the load is posted, and queries keep returning null until the
        // task ends in working.
        mWorkState.setState(CommonWorkState.initing);

        TaskRunner.getBackHandler().post(new Runnable() {

            @Override
            public void run() {
                initBannerCacheSync();

                mWorkState.setState(CommonWorkState.inited);
                // Stepping through inited to working is what unlocks queryBannerCache and
                // requestBanners.
                mWorkState.setState(CommonWorkState.working);

                // The listener runs on the background handler's thread, not on the caller's
                // thread.
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }
    
    /**
     * Groups every stored row by channelId into the cache map. It then sorts each list by order,
     * which restores the index that onResult assigned.
     */
    final void initBannerCacheSync() {
        List<BannerInfo> allBanners = mDbHelper
                .queryAll();
        // With no stored rows the cache stays empty, and init still completes normally.
        if (ArrayUtils.isEmpty(allBanners)) {
            return;
        }

        for (BannerInfo banner : allBanners) {
            String channelId = banner.getChannelId();
            List<BannerInfo> cachedList = mCacheMap
                    .get(channelId);
            if (cachedList == null) {
                cachedList = new ArrayList<>();
                mCacheMap.put(channelId, cachedList);
            }
            cachedList.add(banner);
        }

        // sort
        for (List<BannerInfo> valList : mCacheMap.values()) {
            Collections.sort(valList, mBannerComparator);
        }
    }

    @Override
    public List<BannerInfo> queryBannerCache(String channelId) {
        Logging.d(TAG, "queryBannerCache()| channelId= " + channelId);
        
        if (!mWorkState.isWorking()) {
            Logging.d(TAG, "queryBannerCache()| not inited, return null");
            return null;
        }

        // The channel id string is the cache key, the same one used when the listener stored the
        // list.
        List<BannerInfo> sourceList = mCacheMap.get(channelId);
        if (ArrayUtils.isEmpty(sourceList)) {
            return null;
        }

        // Returns a copy so callers cannot change the cached list. Null stands for a missing list,
        // an empty list, or a model that is not yet working.
        return new ArrayList<>(sourceList);
    }

    @Override
    public void requestBanners(String channelId, String bannerType, List<ImageTemplate> templateList,
            IActionResultListener<List<BannerInfo>> listener) {
        Logging.d(TAG, "requestBanners()| channelId= " + channelId);
        
        // An empty channel id or an empty template list fails at once with "-3", and no request is
        // sent.
        if (StringUtils.isEmpty(channelId) || ArrayUtils.isEmpty(templateList)) {
            if (listener != null) {
                listener.onError("-3", "illegal param");
            }
            return;
        }

        if (!mWorkState.isWorking()) {
            Logging.d(TAG, "requestBanners()| not inited, return");
            if (listener != null) {
                listener.onError("-9", "not inited");
            }
            return;
        }

        GetBannerRequestHelper helper = new GetBannerRequestHelper();
        // The channel id is parsed to a long for the request, with -1 as the fallback argument.
        // The original string is still the cache and database key, through the listener.
        helper.sendRequest(ValueUtils.parseLong(
                        channelId, -1L), bannerType, templateList, new BannerResultListener(
                channelId, listener));
    }

    @Override
    public boolean isWorking() {
        return mWorkState.isWorking();
    }

    /**
     * Carries the channel id string and the caller's listener through the network call, and
     * applies the outcome to the cache and database.
     */
    class BannerResultListener implements IResultListener<List<BannerInfo>> {

        private IActionResultListener<List<BannerInfo>> mListener;
        
        String mChannelId;

        public BannerResultListener(String channelId,
                IActionResultListener<List<BannerInfo>> listener) {
            this.mChannelId = channelId;
            this.mListener = listener;
        }

        @Override
        public void onResult(List<BannerInfo> result, long usetime) {
            // The channel's old banners are dropped from memory and the database first, so a null
            // or empty result leaves the channel with nothing cached.
            mCacheMap.remove(mChannelId);

            // delete from db
            mDbHelper.deleteByCondition(new IQueryBuilderComposer() {

                @Override
                public <DBDATA> QueryBuilder<DBDATA> composeBuilder(QueryBuilder<DBDATA> builder) {
                    return builder.where(BannerDbInfoDao.Properties.ChannelId
                            .eq(mChannelId));
                }
            });

            if (!ArrayUtils.isEmpty(result)) {
                for (int i = 0; i < result.size(); i++) {
                    BannerInfo banner = result.get(i);
                    // Each banner gets a fresh UUID, the requesting channel id, and its list index
                    // as its order. For example, the third banner gets order 2, which
                    // initBannerCacheSync later sorts by.
                    String bannerUUId = UUID.randomUUID().toString();
                    banner.setBannerUUId(bannerUUId);
                    banner.setChannelId(mChannelId);
                    banner.setOrder(i);
                }

                // add to cache
                mCacheMap.put(mChannelId, result);

                // add to db
                mDbHelper.insertList(result);
            }

            if (mListener != null) {
                // The listener receives a copy, so changes to it do not reach the cached list, and
                // an empty result is reported as null.
                mListener.onResult(ArrayUtils.isEmpty(result) ? null
                        : new ArrayList<>(result));
            }

            // The event is posted after every success, empty ones included, with code "0" and the
            // channel id.
            EventBusManager.getEventBus(EventBusType.NEWS).post(
                    new EventBannerResult("0", "", mChannelId));
        }

        @Override
        public void onError(String errCode, String errDesc,
                long usetime) {
            // The endsWith test on the constant passes when errCode is 999998 or a tail of it. In
            // that case the channel's cached list and rows are dropped; otherwise they stay and
            // only the listener is told.
            if ("999998".endsWith(errCode)) {
                // delete cache item
                mCacheMap.remove(mChannelId);

                // delete from db
                mDbHelper.deleteByCondition(new IQueryBuilderComposer() {

                    @Override
                    public <DBDATA> QueryBuilder<DBDATA> composeBuilder(QueryBuilder<DBDATA> builder) {
                        return builder.where(BannerDbInfoDao.Properties.ChannelId
                                .eq(mChannelId));
                    }
                });
            }

            if (mListener != null) {
                mListener.onError(errCode, errDesc);
            }
        }

        @Override
        public void onCancel(long usetime) {
            // A cancellation leaves the cache and the database untouched.
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    }
}
