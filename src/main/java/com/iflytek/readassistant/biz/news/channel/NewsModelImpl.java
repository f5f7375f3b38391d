/*
 * Manages one news channel's card list. A local cache must be initialised first; after that,
 * pull-up loads are served from the cache, and pull-down loads are fetched over the network and
 * filtered through the cache. A WorkStateMachine gates this: initChannel sets initing and starts
 * cache.init, and InitCallback sets working and calls dispatchInitResult. Results go to the
 * caller's ResultCallback, and most outcomes are also posted as a NewsListEvent on the NEWS bus.
 * requestingMap marks a network request as in flight per pull direction, and CardsResultCallback
 * clears the mark on result, error or cancel.
 */
package com.iflytek.readassistant.biz.news.channel;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ads.model.ReqAdInfo;
import com.iflytek.readassistant.biz.ads.util.UaUtils;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsInfoCache;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.common.state.WorkStateMachine;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.RequestIdHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 新闻列表model类
 */
class NewsModelImpl implements NewsChannel {
    private static final String TAG = "NewsModelImpl";

    //缓存
    NewsInfoCache cache;
    //工作状态管理器
    WorkStateMachine stateManager = new WorkStateMachine();

    //等待初始化结果的callback列表
    private List<ResultCallback<BookDetailInfo>> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * In-flight flag per pull direction. Both keys are seeded false in the initializer, because
     * sendRequest unboxes get(direction) directly.
     */
    private Map<PullType, Boolean> requestingMap = new ConcurrentHashMap<>();
    /**
     * Chosen once in the constructor from channelId.
     */
    private NewsRequester requestHelper;

    private final String channelId;

    {
        requestingMap.put(PullType.pull_down, false);
        requestingMap.put(PullType.pull_up, false);
    }

    @NonNull
    private NewsRequester createRequestHelper() {
        // Only the channel with exactly this id uses SuggestRequestHelper; every other id uses
        // UserNewsRequester.
        if ("9000002".equals(channelId)) {
            return new SuggestRequestHelper();
        }
        return new UserNewsRequester();
    }

    NewsModelImpl(String channelId) {
        // The id keys the cache, the request ids and every event, so null is rejected at
        // construction.
        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }

        this.channelId = channelId;
        cache = new NewsInfoCache(channelId);

        // This must run after channelId is assigned, because createRequestHelper reads it.
        requestHelper = createRequestHelper();
    }

    @Override
    public boolean isIniting() {
        return stateManager.isIniting();
    }

    @Override
    public boolean isLoading() {
        // This is true from the moment init completes, not only while a request is running.
        return stateManager.isWorking();
    }

    @Override
    public void reset() {
    }

    @Override
    public void initChannel(ResultCallback<BookDetailInfo> callback) {
        SdkLog.debug(TAG, "init()");

        // When the cache is already initialised, the caller is answered at once with the cache's
        // current cards and hasMore true, and cache init is not restarted.
        if (stateManager.isInited()) {
            SdkLog.debug(TAG, "init()| is inited");
            if (null != callback) {
                callback.onResult(new BookDetailInfo(cache.toJson(), true), -1L);
            }

            return;
        }

        // A second call made before init finishes also gets here: it sets initing and calls
        // cache.init again. Every queued callback is answered by the first dispatch, which then
        // empties the queue.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        // 设置模块状态
        stateManager.setState(WorkState.initing);

        // 初始化缓存
        cache.init(new InitCallback(this));
    }

    // 执行缓存回调
    void dispatchInitResult(List<CardsInfo> list) {
        // 通知等待初始化结果的回调
        if (!pendingCallbacks.isEmpty()) {
            // Each queued callback gets the same list with hasMore true.
            for (ResultCallback<BookDetailInfo> cb : pendingCallbacks) {
                if (null != cb) {
                    cb.onResult(new BookDetailInfo(list, true), -1L);
                }
            }

            // The queue is emptied so that a later dispatch cannot answer these callbacks twice.
            pendingCallbacks.clear();
        }

        // 通知事件，更新初始化数据
        NewsListEvent event = new NewsListEvent("000000", "init cache", channelId, PullType.pull_up);
        // A null list is reported as size 0.
        event.setNewsSize(list != null ? list.size() : 0);
        event.setNewsList(list);
        // The cache and init flags, together with the pull_up direction, mark this as the initial
        // cached data rather than a load result.
        event.setCache(true);
        event.setInit(true);
        EventBusManager.getEventBus(EventBusType.NEWS).post(event);
    }

    @Override
    public void loadNews(final PullType direction, final List<BannerSlot> templateList,
                         final ResultCallback<BookDetailInfo> callback) {
        final String channelId = this.channelId;
        SdkLog.debug(TAG, "requestCardsInfo channelId= " + channelId
                + " direction= " + direction
                + " templateList=" + templateList);
        // Until InitCallback sets working, the caller gets error -2 and the same error is posted
        // as an event.
        if (!stateManager.isWorking()) {
            SdkLog.info(TAG, "requestNews()| not working, do nothing");
            String code = "-2";
            String message = "initing cache,donot send request";
            CallbackUtils.notifyError(callback, code, message);
            postErrorEvent(channelId, direction, code, message);

            return;
        }

        // A missing direction or no templates is rejected with code 300006, both to the caller and
        // on the bus.
        if (direction == null || CollectionUtils.isEmpty(templateList)) {
            SdkLog.debug(TAG, "requestNews()| param illegal");
            String code = "300006";
            String message = "param illegal";
            CallbackUtils.notifyError(callback, code, message);
            postErrorEvent(channelId, direction, code, message);

            return;
        }

        //如果是上拉，则从缓存中获取数据
        if (PullType.pull_up == direction) {
            // Pull-up asks the cache for 10 items. QueryCallback falls back to sendRequest only
            // when the query yields null.
            cache.queryNewsCache(10, cache.getChannelId(), new QueryCallback(this, channelId, callback, direction, templateList));
            return;
        }

        //下拉请求，需要发起网络请求
        sendRequest(this.channelId, direction, templateList, callback);
    }

    void sendRequest(String channelId, PullType direction,
                     List<BannerSlot> templates, ResultCallback<BookDetailInfo> callback) {

        // The duplicate request is dropped: its callback is never invoked and no event is posted.
        if (requestingMap.get(direction)) {
            //如果已经正在请求之中，直接忽略这次请求
            SdkLog.debug(TAG, "sendRequest()| is requesting, do nothing");
            return;
        }

        // Network availability is checked before the in-flight flag is set, so a no-network error
        // leaves the flag false.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.info(TAG, "sendRequest()| network not available");
            CallbackUtils.notifyError(callback, "800001",
                    "no network");
            postErrorEvent(channelId, direction, "800001",
                    "no network");
            return;
        }
        // Set here and cleared by CardsResultCallback in onResult, onError or onCancel.
        requestingMap.put(direction, true);

        String ua = UaUtils.getUserAgent(ReadAssistantApp.getAppContext());
        ReqAdInfo reqAdInfo = null;
        // Ad request info is attached only when a user agent is available; otherwise null is
        // passed.
        if (!TextUtils.isEmpty(ua)) {
            reqAdInfo = new ReqAdInfo();
            reqAdInfo.setAdType("2");
            reqAdInfo.setPkgName("com.iflytek.readassistant");
            reqAdInfo.setType("0");
            reqAdInfo.setUserAgent(ua);
            reqAdInfo.setOsVersion(Build.VERSION.RELEASE);
        }

        // The direction's value is sent as the action. The CardsResultCallback keeps the direction
        // so it clears the matching in-flight flag.
        requestHelper.sendRequest(
                RequestIdHelper.generateId(channelId, -1L),
                direction.getValue(),
                templates,
                reqAdInfo,
                new CardsResultCallback(channelId, direction, callback)
        );
    }

    /**
     * 发送事件
     */
    private void postErrorEvent(String channelId, PullType direction, String code, String message) {
        // Error events always carry size 0 and no list.
        NewsListEvent event = new NewsListEvent(code, message, channelId, direction);
        event.setNewsSize(0);
        EventBusManager.getEventBus(EventBusType.NEWS).post(event);
    }

    /**
     * 获取缓存中的信息
     */
    @Override
    public List<CardsInfo> getItems() {
        return cache.toJson();
    }

    /**
     * Handles the network outcome for one channel, direction and caller. It is also handed to
     * FilterCallback, which reaches the model through getModel.
     */
    class CardsResultCallback implements RequestResultCallback<BookDetailInfo> {
        final ResultCallback<BookDetailInfo> callback;
        String channelId;
        PullType direction;

        CardsResultCallback(String channelId1, PullType type, ResultCallback<BookDetailInfo> cb) {
            this.channelId = channelId1;
            this.direction = type;
            this.callback = cb;
        }

        NewsModelImpl getModel() {
            return NewsModelImpl.this;
        }

        @Override
        public void onResult(BookDetailInfo result, long requestId) {
            SdkLog.debug(TAG, "onResult()| result = " + result);
            // The flag is cleared before anyone is notified, so a caller that reloads in the same
            // direction from its callback is not dropped as a duplicate.
            requestingMap.put(direction, false);

            // A null result reaches the caller as null and is posted with the success code, the
            // "no data" message and size 0.
            if (result == null) {
                CallbackUtils.notifyResult(callback, null);

                NewsListEvent event = new NewsListEvent("000000", "no data", channelId, direction);
                event.setNewsSize(0);
                EventBusManager.getEventBus(EventBusType.NEWS).post(event);
                return;
            }

            if (cache != null) {
                // FilterCallback then saves the filtered cards, answers the caller and posts the
                // event.
                cache.filterNewsCache(direction, result.getItems(), new FilterCallback(this, result));
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg, long requestId) {
            SdkLog.debug(TAG, "onErrorResponse = " + errorCode);
            requestingMap.put(direction, false);
            CallbackUtils.notifyError(callback, errorCode, errorMsg);

            postErrorEvent(channelId, direction, errorCode, errorMsg);
        }

        @Override
        public void onCancel(long requestId) {
            // A cancel only clears the flag; neither the caller nor the bus is told.
            requestingMap.put(direction, false);
        }
    }
}
