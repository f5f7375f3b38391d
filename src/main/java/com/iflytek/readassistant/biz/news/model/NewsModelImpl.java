/*
 * Manages one channel's news list: it loads the local cache, serves paging requests from the cache
 * or the server, and reports each outcome both to the caller's listener and as an EventNewsList on
 * the NEWS event bus. init must finish first, since it moves the state machine through initing,
 * inited and then working, and requestNews rejects calls until the state is working. A pull-up
 * first asks the cache and falls back to the network only when the cache returns null, while a
 * pull-down always goes to the network. Network calls go through a request helper chosen by
 * channel id, with a per-direction flag that drops a second request while one is in flight.
 */
package com.iflytek.readassistant.biz.news.model;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ads.entities.ReqAdInfo;
import com.iflytek.readassistant.biz.ads.util.UaUtils;
import com.iflytek.readassistant.biz.explore.event.EventNewsList;
import com.iflytek.readassistant.biz.news.model.cache.CacheFilterListener;
import com.iflytek.readassistant.biz.news.model.cache.CacheQueryListener;
import com.iflytek.readassistant.biz.news.model.cache.NewsInfoCacheHelper;
import com.iflytek.readassistant.dependency.base.utils.ActionResultEventSender;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.common.state.CommonWorkState;
import com.iflytek.ys.common.state.CommonWorkStateMachine;
import com.iflytek.ys.core.resultlistener.ActionResultListenerAdapter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class NewsModelImpl implements INewsModel {
    private static final String TAG = "NewsModelImpl";

    private final String mChannelId;
    /**
     * Tracks the init lifecycle; isIniting, isWorking and the guard in requestNews all read it.
     */
    CommonWorkStateMachine mWorkState = new CommonWorkStateMachine();
    /**
     * Holds the listeners that called init before the cache finished loading. All of them are
     * answered once in notifyInitCache and then cleared, and copy-on-write lets new listeners be
     * added while that loop iterates.
     */
    private List<IActionResultListener<ResponseCardsResult>> mInitListenerList = new CopyOnWriteArrayList<>();
    /**
     * Keeps one in-flight flag per direction, so a pull-down and a pull-up can run together but
     * two requests in the same direction cannot. Both directions are seeded with false in the
     * constructor, so the unboxing in sendRequest finds a value for them.
     */
    private Map<ListActionDirection, Boolean> mRequestingFlag = new ConcurrentHashMap<>();
    NewsInfoCacheHelper mCacheHelper;
    private INewsRequestHelper mRequestHelper;

    /**
     * A null channel id throws, and the request helper type is fixed here for the model's lifetime
     * through createRequestHelper.
     */
    NewsModelImpl(String channelId) {
        mRequestingFlag.put(ListActionDirection.pull_down, false);
        mRequestingFlag.put(ListActionDirection.pull_up, false);

        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }
        mChannelId = channelId;
        mCacheHelper = new NewsInfoCacheHelper(channelId);
        mRequestHelper = createRequestHelper();
    }

    @Override
    public boolean isIniting() {
        return mWorkState.isIniting();
    }

    @Override
    public boolean isWorking() {
        return mWorkState.isWorking();
    }

    @Override
    public void init(IActionResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "init()");
        // When the model is already initialized, the cached list is returned at once with hasMore
        // set to true, and no new cache load starts.
        if (mWorkState.isInited()) {
            Logging.d(TAG, "init()| is inited");
            if (listener != null) {
                List<CardsInfo> cardsInfoList = mCacheHelper.getCacheCardsList();
                listener.onResult(new ResponseCardsResult(cardsInfoList, true));
            }
            return;
        }
        // The listener is queued before loading starts so that notifyInitCache, which runs when
        // loading ends, includes it.
        if (listener != null) {
            mInitListenerList.add(listener);
        }
        mWorkState.setState(CommonWorkState.initing);
        mCacheHelper.init(new ActionResultListenerAdapter<List<CardsInfo>>() {
            @Override
            public void onResult(List<CardsInfo> cardsInfoList) {
                Logging.d(TAG, "onInitFinish");
                // Setting inited and then working in this callback is what unlocks requestNews;
                // until then requestNews fails with code -2.
                mWorkState.setState(CommonWorkState.inited);
                mWorkState.setState(CommonWorkState.working);
                notifyInitCache(cardsInfoList);
            }
        });
    }

    @Override
    public void requestNews(final ListActionDirection direction, final List<ImageTemplate> templateList, final IActionResultListener<ResponseCardsResult> listener) {
        final String channelId = mChannelId;
        Logging.d(TAG, "requestCardsInfo channelId= " + channelId + " direction= " + direction
                + " templateList=" + templateList);
        // Both early-error paths notify the listener and also post an error event with size 0, so
        // event-bus subscribers see the failure too.
        if (!mWorkState.isWorking()) {
            Logging.i(TAG, "requestNews()| not working, do nothing");
            ActionResultEventSender.notifyError(listener, "-2", "initing cache,donot send request");
            notifyErrorEvent(channelId,
                    direction,
                    "-2",
                    "initing cache,donot send request");
            return;
        }
        // A null direction or an empty template list is rejected before any cache or network work.
        if (direction == null || ArrayUtils.isEmpty(templateList)) {
            Logging.d(TAG, "requestNews()| param illegal");
            ActionResultEventSender.notifyError(listener, "300006", "param illegal");
            notifyErrorEvent(channelId, direction,
                    "300006", "param illegal");
            return;
        }
        if (ListActionDirection.pull_up == direction) {
            CardsInfo cardsInfo = mCacheHelper.getLastCardsInfo();
            // Queries the cache with a count of 10, using the last cached card as the anchor. A
            // non-null list, even an empty one, is served as a cache hit with hasMore true and an
            // event marked as cache; only a null list triggers a network request.
            mCacheHelper.queryCache(10, cardsInfo,
                    new CacheQueryListener() {
                        @Override
                        public void onQueryFinish(List<CardsInfo> cacheList) {
                            Logging.d(TAG, "onQueryFinish channelId = " + channelId + " cacheList size = " + cacheList);
                            if (cacheList != null) {
                                ActionResultEventSender.notifyResult(listener, new ResponseCardsResult(cacheList, true));
                                EventNewsList eventNews = new EventNewsList("000000", "get cache", channelId, direction);
                                eventNews.setNewsSize(cacheList.size());
                                eventNews.setNewsList(cacheList);
                                eventNews.setIsCache(true);
                                EventBusManager.getEventBus(EventModuleType.NEWS).post(eventNews);
                            } else {
                                sendRequest(channelId, direction, templateList, listener);
                            }
                        }
                    });
        } else {
            // A pull-down skips the cache and always requests fresh data.
            sendRequest(mChannelId, direction, templateList, listener);
        }
    }

    private void notifyErrorEvent(String channelId, ListActionDirection direction, String errorCode, String msg) {
        EventNewsList eventNews = new EventNewsList(errorCode, msg, channelId, direction);
        eventNews.setNewsSize(0);
        EventBusManager.getEventBus(EventModuleType.NEWS).post(eventNews);
    }

    @Override
    public List<CardsInfo> getCacheNews() {
        return mCacheHelper.getCacheCardsList();
    }

    @Override
    public void deleteNewsCache() {
    }

    /**
     * hasMore is reported as true for every init result, whatever the size of the cached list. The
     * init event is tagged as a pull-up, cache and init event, and a null list is posted with size
     * 0.
     */
    final void notifyInitCache(List<CardsInfo> cardsInfoList) {
        for (IActionResultListener<ResponseCardsResult> listener : mInitListenerList) {
            if (listener != null) {
                listener.onResult(new ResponseCardsResult(cardsInfoList, true));//有缓存则就是还有下一页
            }
        }
        mInitListenerList.clear();

        EventNewsList eventNews = new EventNewsList("000000", "init cache",
                mChannelId, ListActionDirection.pull_up);
        eventNews.setNewsSize(cardsInfoList != null ? cardsInfoList.size() : 0);
        eventNews.setNewsList(cardsInfoList);
        eventNews.setIsCache(true);
        eventNews.setIsInit(true);
        EventBusManager.getEventBus(EventModuleType.NEWS).post(eventNews);
    }

    final void sendRequest(final String channelId, final ListActionDirection direction, final List<ImageTemplate> templateList, final IActionResultListener<ResponseCardsResult> listener) {
        // A second call for a direction that is already requesting returns silently, without
        // notifying its listener.
        if (mRequestingFlag.get(direction)) {
            Logging.d(TAG, "sendRequest()| is requesting, do nothing");
            return;
        }
        // The network check comes before the flag is set, so a no-network failure leaves the
        // direction free for a retry.
        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.i(TAG, "sendRequest()| network not available");
            ActionResultEventSender.notifyError(listener, "800001", "no network");
            notifyErrorEvent(channelId, direction,
                    "800001", "no network");
            return;
        }
        // From here the flag stays true until MyResultListener receives a result, an error or a
        // cancel for this direction.
        mRequestingFlag.put(direction, true);
        ReqAdInfo reqAdInfo = null;
        // Ad parameters are attached only when a user agent is available; otherwise reqAdInfo
        // stays null and the request carries no ad info.
        String ua = UaUtils.getUserAgent(ReadAssistantApp.getAppContext());
        if (!TextUtils.isEmpty(ua)) {//只有ua信息不为空的时候才去发送广告请求
            reqAdInfo = new ReqAdInfo();
            reqAdInfo.setAdType("2");
            reqAdInfo.setPkgName("com.iflytek.readassistant");
            reqAdInfo.setType("0");
            reqAdInfo.setUserAgent(ua);
            reqAdInfo.setOsVersion(Build.VERSION.RELEASE);
        }
        // The string channel id is parsed to a long with -1 passed as the default, and the
        // direction is sent as its string value.
        mRequestHelper.sendRequest(ValueUtils.parseLong(channelId, -1L),
                direction.getValue(),
                templateList,
                reqAdInfo,
                new MyResultListener(channelId, direction, listener));
    }

    /**
     * Carries the channel and direction of one request, so its callbacks clear the right in-flight
     * flag and tag their events correctly.
     */
    class MyResultListener implements IResultListener<ResponseCardsResult> {
        String mChannelId;
        ListActionDirection mDirection;
        final IActionResultListener<ResponseCardsResult> mListener;

        MyResultListener(String channelId, ListActionDirection direction,
                         IActionResultListener<ResponseCardsResult> listener) {
            mChannelId = channelId;
            mDirection = direction;
            mListener = listener;
        }

        @Override
        public void onResult(final ResponseCardsResult result, long l) {
            Logging.d(TAG, "onResult()| result = " + result);
            // The flag is cleared first, so a new request in this direction is allowed even while
            // this result is still being filtered.
            mRequestingFlag.put(mDirection, false);
            // A null result is passed on to the listener as null, along with a "no data" event of
            // size 0.
            if (result == null) {
                ActionResultEventSender.notifyResult(mListener, null);
                EventNewsList eventNews = new EventNewsList("000000", "no data", mChannelId, mDirection);
                eventNews.setNewsSize(0);
                EventBusManager.getEventBus(EventModuleType.NEWS).post(eventNews);
            } else {
                if (mCacheHelper != null) {
                    // The server cards are filtered against the cache for this direction. A
                    // non-empty filtered list is saved to the cache and posted, and the listener
                    // gets the filtered list with the server's hasMore value. An empty or null
                    // filtered list still reaches the listener, with an event of size 0.
                    mCacheHelper.filterNewsCache(mDirection, result.getCardsResultList(), new CacheFilterListener() {
                        @Override
                        public void onFilter(List<CardsInfo> filterList) {
                            EventNewsList eventNews = new EventNewsList("000000", "success", mChannelId, mDirection);
                            if (!ArrayUtils.isEmpty(filterList)) {
                                Logging.d(TAG, "onFilter cacheList size = " + filterList.size());
                                eventNews.setNewsSize(filterList.size());
                                eventNews.setNewsList(filterList);
                                mCacheHelper.saveNewsCache(false, mDirection, filterList);
                            } else {
                                eventNews.setNewsSize(0);
                            }

                            ActionResultEventSender.notifyResult(mListener, new ResponseCardsResult(filterList, result.isHasMore()));
                            EventBusManager.getEventBus(EventModuleType.NEWS).post(eventNews);
                        }
                    });
                }
            }
        }

        @Override
        public void onError(String errorId, String errorMsg, long l) {
            Logging.d(TAG, "onErrorResponse = " + errorId);
            // Errors clear the flag and are forwarded, with the received code and message, to both
            // the listener and the event bus.
            mRequestingFlag.put(mDirection, false);
            ActionResultEventSender.notifyError(mListener, errorId, errorMsg);
            notifyErrorEvent(mChannelId, mDirection, errorId, errorMsg);
        }

        @Override
        public void onCancel(long l) {
            // A cancelled request only clears the flag; neither the listener nor the event bus is
            // told.
            mRequestingFlag.put(mDirection, false);
        }
    }

    /**
     * 创建一个请求辅助类
     *
     * @return 频道请求工具类
     */
    @NonNull
    private INewsRequestHelper createRequestHelper() {
        // One specific channel id uses SuggestRequestHelper, and every other id uses
        // GetUserNewsRequestHelper.
        if ("9000002".equals(mChannelId)) {
            return new SuggestRequestHelper();
        }
        return new GetUserNewsRequestHelper();
    }
}
