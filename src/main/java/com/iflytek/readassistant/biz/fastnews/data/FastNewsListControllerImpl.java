/*
 * Keeps one process-wide list of fast-news cards and fetches pages of it from the server through
 * FastNewsRequestHelper. requestArticles records the direction, picks a time cursor and sends the
 * request. ArticleListCallback then filters the reply, replaces or extends the list, moves the
 * cursor and reports to the listener passed with that request. A requesting flag lets only one
 * request run at a time. A separate ready flag is raised by a posted ListReadyTask, either at
 * construction or, when a database upgrade is pending, after the upgrade's InitCompleteEvent
 * arrives.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsDirection;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsListState;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

final class FastNewsListControllerImpl implements FastNewsListController {
    private static final String TAG = "FastNewsListController";
    private static FastNewsListController instance;

    /**
     * Created lazily on first call, with the null test repeated under the class lock before
     * construction.
     */
    public static FastNewsListController getInstance() {
        if (instance == null) {
            synchronized (FastNewsListControllerImpl.class) {
                if (instance == null) {
                    instance = new FastNewsListControllerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Page size passed to the request helper on every call.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Cards accumulated across pages in arrival order; a refresh clears the list and a load-more
     * appends to it.
     */
    private ArrayList<CardsInfo> articles = new ArrayList<>();
    private NewsResultListener listener;
    private volatile boolean requesting = false; //防止重复请求
    private int direction = FastNewsDirection.DIRECTION_REFRESH;

    /**
     * Set once any reply brings readable cards. From then on the init-complete event no longer
     * schedules readiness.
     */
    private boolean serverDataBack = false;
    /**
     * Earliest card time seen so far, used as the cursor for load-more. Long.MAX_VALUE means no
     * cards have been seen yet.
     */
    private long lastMinTime = Long.MAX_VALUE;
    private FastNewsRequestHelper requestHelper = new FastNewsRequestHelper();

    /**
     * Written by ListReadyTask on the background handler thread; volatile so callers of isReady on
     * other threads see the change.
     */
    volatile boolean ready = false;

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Readiness is never set synchronously here: either a task is posted now, or the controller
     * waits on the external bus for the upgrade to finish.
     */
    private FastNewsListControllerImpl() {
        if (DatabaseUpgradeController.getInstance().isUpgradePending()) {
            EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
        } else {
            scheduleReady();
        }
    }

    @Override
    public void setListener(NewsResultListener listener) {
        this.listener = listener;
    }

    @Override
    public List<CardsInfo> getArticles() {
        // Returns a copy, so callers can't change the shared list, though the cards inside it are
        // the same objects.
        return new ArrayList<>(articles);
    }

    @Override
    public void requestArticles(int direction, NewsResultListener listener) {
        SdkLog.debug(TAG, "requestArticleInfo() | direction= " + direction);
        // A second call while one is in flight is turned away at once with an error callback
        // carrying a fixed code and message. The running request and its listener are unaffected.
        if (requesting) {
            SdkLog.debug(TAG, "requestArticleInfo()| is requesting, do nothing");
            if(null != listener) {
                listener.onNewsError(direction, false, "801704", "\u91cd\u590d\u8bf7\u6c42");
            }
            return;
        }
        this.direction = direction;
        // Only load-more sends the cursor; refresh and any other direction send 0. Example: after
        // pages whose earliest times were 300 and 200, lastMinTime is 200, so a load-more sends
        // 200.
        long time = (FastNewsDirection.DIRECTION_LOAD_MORE == this.direction ? lastMinTime : 0);
        // Set before the send so that a call made before the reply arrives is rejected. Each
        // callback path clears it.
        requesting = true;
        requestHelper.requestFastNews(String.valueOf(this.direction), time, PAGE_SIZE, ArticleImageSizes.getBannerImageSizes(), new ArticleListCallback(listener));
    }

    private void scheduleReady() {
        TaskRunner.getBackgroundHandler().post(new ListReadyTask(this));
    }

    /**
     * Takes the smallest getEarliestArticleTime over the cards, e.g. 500, 300 and 400 give 300.
     * Null or empty input gives Long.MAX_VALUE.
     */
    private static long findMinTime(List<CardsInfo> cards) {
        if (CollectionUtils.isEmpty(cards)) {
            return Long.MAX_VALUE;
        }
        long minTime = Long.MAX_VALUE;
        for (CardsInfo cardsInfo : cards) {
            long time = cardsInfo.getEarliestArticleTime();
            if (minTime > time) {
                minTime = time;
            }
        }
        return minTime;
    }

    /**
     * Keeps only cards whose first article exists and has a non-empty id and title, in the
     * original order. Null or empty input gives null rather than an empty list, so the state's
     * cards can be null.
     */
    private List<CardsInfo> filterReadable(List<CardsInfo> data){
        if(CollectionUtils.isEmpty(data)){
            return null;
        }
        List<CardsInfo> readableData = new ArrayList<>();
        for(CardsInfo cardsInfo : data){
            ArticleInfo cur = cardsInfo.getFirstArticle();
            if(cur == null || StringUtils2.isEmpty(cur.getArticleId()) || StringUtils2.isEmpty(cur.getTitle())){
                continue;
            }
            readableData.add(cardsInfo);
        }
        return readableData;
    }

    /**
     * Runs on a background thread when the database upgrade completes. It unregisters first, so it
     * handles the event only once.
     */
    public void onEventBackgroundThread(InitCompleteEvent event) {
        SdkLog.debug(TAG, "onEventBackgroundThread() mIsServerDataBack= " + serverDataBack);
        EventBusManager.unregisterIfRegistered(this,EventBusType.EXTERNAL);
        if (!serverDataBack) {
            scheduleReady();
        }
    }

    private class ArticleListCallback implements ResultCallback2<BookDetailInfo> {
        private NewsResultListener listener;

        ArticleListCallback(NewsResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(BookDetailInfo result, long also) {
            // Cleared first, so the listener may start the next request from inside its callback.
            requesting = false;
            List<CardsInfo> readableData = result.getItems();
            // Raw items are logged before filtering, and only when logging is enabled.
            if(SdkLog.isEnabled()) {
                if (readableData != null) {
                    for (CardsInfo cardsInfo1 : readableData) {
                        SdkLog.debug(TAG, "onResult()| cardsInfo= " + cardsInfo1);
                    }
                }
            }
            readableData = FastNewsListControllerImpl.this.filterReadable(readableData);
            FastNewsListState data = new FastNewsListState();
            data.setCards(readableData);
            data.setHasMore(result.hasMore());
            data.setInitialLoad(false);
            // An empty filtered page changes neither the list nor the cursor. The listener is
            // still called with the empty state and the server's hasMore.
            if(!CollectionUtils.isEmpty(readableData)){
                serverDataBack = true;
                long serverMinTime = findMinTime(readableData);
                // direction is the controller field written by requestArticles; since requests
                // can't overlap, it still holds this request's value. Example: a refresh with
                // earliest times 500 and 300 clears the list and sets the cursor to 300; a
                // following load-more returning 250 and 200 appends and lowers the cursor to 200.
                if (FastNewsDirection.DIRECTION_REFRESH == direction) {
                    articles.clear();
                    lastMinTime = serverMinTime;
                } else {
                    if (lastMinTime > serverMinTime) {
                        lastMinTime = serverMinTime;
                    }
                }
                articles.addAll(readableData);
            }
            if(null != listener) {
                // The second argument is true only when this reply came from a refresh.
                listener.onNewsList(direction, FastNewsDirection.DIRECTION_REFRESH == direction, data);
            }
        }

        @Override
        public void onError(String s, String s1, long also) {
            // Errors pass the server's code and description through and leave the list and cursor
            // as they were.
            requesting = false;
            if(null != listener) {
                listener.onNewsError(direction, false, s, s1);
            }
        }

        @Override
        public void onCancel(long also) {
            // A cancelled request notifies no one; it only frees the guard for the next request.
            requesting = false;
        }
    }
}
