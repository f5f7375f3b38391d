/*
 * Runs content searches per content type and posts each outcome as an EventSearchResult on the
 * search event bus. search and searchMore validate input, send the request through
 * SearchRequestHelper and record the returned id in mRequestIds under its type. The
 * ContentSearchCallback acts only when the id it receives matches the recorded one; it then resets
 * that entry to -1 so the type can search again. clearSearch drops every id, so answers to older
 * requests are ignored. Callbacks hold the helper weakly and do nothing once it has been
 * collected.
 */
package com.iflytek.readassistant.biz.search.helper;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.search.event.EventSearchResult;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.WeakReferenceHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 搜索帮助类
 */

public class ContentSearchHelper implements ContentSearchService {
    private static final String TAG = "ContentSearchHelper";
    /**
     * Article searches send this code instead of the article type's own code. All other types send
     * getCode().
     */
    private static final String ARTICLE_TYPE = "4";

    /**
     * Bound to one request. It keeps the first-search flag, keyword and type so the event it posts
     * describes that request.
     */
    private static class ContentSearchCallback implements ResultCallback2<BookDetailInfo> {
        private WeakReferenceHelper<ContentSearchHelper> mHelperRef;
        private boolean mIsFirstSearch = true;
        private SearchContentType mSearchType = SearchContentType.subscribe;
        private String mSearchKey;

        public ContentSearchCallback(ContentSearchHelper helper, boolean isFirstSearch, String searchKey, SearchContentType searchType) {
            mHelperRef = new WeakReferenceHelper<>(helper);
            mIsFirstSearch = isFirstSearch;
            mSearchKey = searchKey;
            mSearchType = searchType;
        }

        @Override
        public void onResult(BookDetailInfo result, long requestId) {
            if (result != null) {
                SdkLog.d(TAG, "onResult()| result.isHasMore= " + result.hasMore() + " isHasSearchResult= " + result.isCached() + " requestId= " + requestId);
            }
            if (result != null && result.getItems() != null) {
                SdkLog.d(TAG, "onResult()| result.getCardsResultList= " + result.getItems().size());
            }

            // Once the helper is collected, the answer is dropped without posting anything.
            ContentSearchHelper helper = mHelperRef.getData();
            if (helper == null) {
                return;
            }

            // Example: a novel search records id 42, then clearSearch runs and a new novel search
            // records 43. When the answer for 42 arrives it no longer matches and is dropped.
            long currentRequestingId = getRequestId(helper.mRequestIds, mSearchType);
            if (currentRequestingId != requestId) {
                SdkLog.d(TAG, "onResult()| request id not match, do nothing, currentRequestingId= " + currentRequestingId + " requestId= " + requestId);
                return;
            }
            // A null result with a matching id becomes an error. onError sees the same id still
            // recorded, so it resets the entry and posts the failure.
            if (result == null) {
                onError("800002", "没有返回数据", requestId);
                return;
            }

            // Resetting to -1 frees the type, so checkSearchParams accepts the next search for it.
            helper.mRequestIds.put(mSearchType, -1L);

            EventSearchResult eventSearchResult = new EventSearchResult("000000", "成功返回");
            eventSearchResult.setSearchInfoList(result.getItems());
            eventSearchResult.setFirstSearch(mIsFirstSearch);
            eventSearchResult.setSearchType(mSearchType);
            eventSearchResult.setSearchKey(mSearchKey);
            eventSearchResult.setHasMore(result.hasMore());
            // The converter stores the response's hasResult flag as BookDetailInfo's cached flag,
            // and it is read back here.
            eventSearchResult.setHasSearchResult(result.isCached());
            EventBusManager.getEventBus(EventBusType.SEARCH).post(eventSearchResult);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            SdkLog.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc + " requestId= " + requestId);

            ContentSearchHelper helper = mHelperRef.getData();
            if (helper == null) {
                return;
            }

            // sendRequest reports an immediate failure with requestId -1. That matches when the
            // type has no entry or holds -1, so such failures still post an error event.
            long currentRequestingId = getRequestId(helper.mRequestIds, mSearchType);
            if (currentRequestingId != requestId) {
                SdkLog.d(TAG, "onError()| request id not match, do nothing, currentRequestingId= " + currentRequestingId + " requestId= " + requestId);
                return;
            }

            // The type is freed before the failure event is posted.
            helper.mRequestIds.put(mSearchType, -1L);
            // Error events carry no card list and keep the true defaults for hasMore and
            // hasSearchResult.
            postSearchEvent(errorCode, errorDesc, mSearchType, mSearchKey, mIsFirstSearch);
        }

        @Override
        public void onCancel(long requestId) {
            SdkLog.d(TAG, "onCancel()| requestId= " + requestId);
            ContentSearchHelper helper = mHelperRef.getData();
            if (helper == null) {
                return;
            }

            // 只有和当前请求ID相同，请求才处于有效状态，才需要对状态进行改变
            long currentRequestingId = getRequestId(helper.mRequestIds, mSearchType);
            if (currentRequestingId != requestId) {
                SdkLog.d(TAG, "onCancel()| request id not match, do nothing, currentRequestingId= " + currentRequestingId + " requestId= " + requestId);
                return;
            }
            // A matching cancel only frees the type and posts no event.
            helper.mRequestIds.put(mSearchType, -1L);
        }
    }

    /**
     * Maps each content type to its in-flight request id, where -1 or a missing entry means idle.
     * ConcurrentHashMap rejects null keys, and checkSearchParams returns before a null type is
     * ever used as one.
     */
    private ConcurrentHashMap<SearchContentType, Long> mRequestIds = new ConcurrentHashMap<>();

    /**
     * One SearchRequestHelper serves all types, so they share its session id. A zero-offset search
     * of any type starts a new session for all of them.
     */
    private SearchRequestHelper mRequestHelper = new SearchRequestHelper();

    @Override
    public void search(String keyWords, SearchContentType searchType, int searchCount) {
        SdkLog.d(TAG, "searchContent keyWords = " + keyWords + " type=" + searchType + " searchCount = " + searchCount);
        // A first search always asks from offset zero, which makes SearchRequestHelper start a new
        // session id.
        if (!checkSearchParams(keyWords, searchType, 0, searchCount, true)) {
            SdkLog.d(TAG, "searchContent()| can not trigger search");
            return;
        }
        String type = searchType == SearchContentType.article ? ARTICLE_TYPE : searchType.getCode();
        ResultCallback2<BookDetailInfo> callback = new ContentSearchCallback(this, true, keyWords, searchType);
        long requestId = mRequestHelper.sendRequest(type, keyWords, 0, searchCount, ArticleImageSizes.getBannerImageSizes(), callback);
        SdkLog.d(TAG, "searchContent()| requestId= " + requestId);

        // A send that fails at once returns -1. Storing it leaves the type idle, because only ids
        // above zero block a new search.
        mRequestIds.put(searchType, requestId);
    }

    @Override
    public void searchMore(String keyWords, SearchContentType searchType, int pastCount, int searchCount) {
        SdkLog.d(TAG, "searchMore keyWords = " + keyWords + " type=" + searchType + " currentCount = " + pastCount + " searchCount = " + searchCount);
        // Paging relies on the caller's pastCount as the offset. If pastCount is zero,
        // SearchRequestHelper still renews its session, even though the event is flagged as not
        // first.
        if (!checkSearchParams(keyWords, searchType, pastCount, searchCount, false)) {
            SdkLog.d(TAG, "searchMore()| can not trigger search");
            return;
        }

        ResultCallback2<BookDetailInfo> callback = new ContentSearchCallback(this, false, keyWords, searchType);
        String type = searchType == SearchContentType.article ? ARTICLE_TYPE : searchType.getCode();
        long requestId = mRequestHelper.sendRequest(type, keyWords, pastCount, searchCount, ArticleImageSizes.getBannerImageSizes(), callback);
        SdkLog.d(TAG, "searchMore()| requestId= " + requestId);
        mRequestIds.put(searchType, requestId);
    }

    @Override
    public void clearSearch() {
        SdkLog.d(TAG, "clearSearch()");
        // Nothing is cancelled here. Answers still arriving are ignored because getRequestId now
        // returns -1 for every type.
        mRequestIds.clear();
    }

    /**
     * Checks run in order: arguments, duplicate request, network. The first failure posts its
     * error event and stops, so an empty keyword reports the argument error even with no network.
     * A null type is posted as null in that event.
     */
    private boolean checkSearchParams(String keyWords, SearchContentType searchType, int pastCount, int searchCount, boolean isFirstSearch) {
        if (TextUtils.isEmpty(keyWords) || searchType== null || pastCount < 0 || searchCount <= 0) {
            postSearchEvent("100001", "参数不合法", searchType, keyWords, isFirstSearch);
            return false;
        }
        // Only ids above zero count as in flight, so the -1 left by a reset or a failed send does
        // not block.
        if (getRequestId(mRequestIds, searchType) > 0L) {
            SdkLog.d(TAG, "prepareRequest is requesting");
            postSearchEvent("100002", "已存在相同请求", searchType, keyWords, isFirstSearch);
            return false;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.d(TAG, "prepareRequest network not available");
            postSearchEvent("801702", "未连接网络", searchType, keyWords, isFirstSearch);
            return false;
        }
        return true;
    }

    /**
     * 获取searchType对应的请求Id，没有时返回-1
     */
    private static long getRequestId(ConcurrentHashMap<SearchContentType, Long> requestIds, SearchContentType searchType) {
        if (requestIds.containsKey(searchType)) {
            return requestIds.get(searchType);
        } else {
            return -1L;
        }
    }

    /**
     * Failure events set only code, tip, first-search flag, keyword and type. The card list stays
     * null and the other two flags keep their true defaults.
     */
    private static void postSearchEvent(String code, String tip, SearchContentType searchType, String serachKey, boolean isFirstSearch) {
        EventSearchResult evt = new EventSearchResult(code, tip);
        evt.setFirstSearch(isFirstSearch);
        evt.setSearchKey(serachKey);
        evt.setSearchType(searchType);
        EventBusManager.getEventBus(EventBusType.SEARCH).post(evt);

    }
}
