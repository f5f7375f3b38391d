/*
 * Keeps the fast-news playback queue topped up. On each ReadBeginEvent from the read bus, it
 * checks that fast news is playing and that the current item is near the end of the play list; if
 * so, it asks the server for the next page older than the last queued article.
 * ReadableListCallback records the reply's hasMore and hands the cards to tryRefreshPlayList,
 * which turns them into readables and appends them to the DocumentManager play list. Unless the
 * play switch is on, only articles from the same day as the reference article are queued, and
 * meeting another day stops further paging until reset.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsDirection;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class FastNewsReadableList {

    public static final String TAG = "FastNewsReadableListHelper";

    /**
     * Package-private so ReadableListCallback can clear it on every outcome. It blocks overlapping
     * page requests.
     */
    boolean requesting;
    boolean hasMore = true; //防止多次请求
    /**
     * Update time of the last queued article as first seen after a reset; 0 means it has not been
     * taken yet. Same-day checks compare against it.
     */
    private long lastReadTime = 0;
    /**
     * Set once an article from another day is met. It stops paging until reset.
     */
    private boolean dayUpdateFinished = false;

    private static FastNewsReadableList instance;
    private DocumentManager broadcastModel;

    /**
     * Page size passed to the request helper.
     */
    private static final int PAGE_SIZE = 20;

    public static final FastNewsReadableList getInstance(){
        if(instance==null){
            synchronized (FastNewsReadableList.class){
                if(instance==null){
                    instance = new FastNewsReadableList();
                }
            }
        }
        return instance;
    }

    private FastNewsReadableList() {
        broadcastModel = DocumentManager.getInstance();
        // Registered on the read bus when the singleton is built, so ReadBeginEvents reach
        // onEventBackgroundThread.
        EventBusManager.register(this, new EventBusType[]{EventBusType.READ});
    }

    /**
     * Called when playback is not fast news, so the next fast-news session starts with paging
     * enabled and a fresh reference day.
     */
    public void reset(){
        hasMore = true; //防止多次请求
        lastReadTime = 0;
        dayUpdateFinished = false;
    }

    /**
     * Other event types on the read bus are ignored.
     */
    public void onEventBackgroundThread(EventBaseParam param) {
        if (param instanceof ReadBeginEvent) {
            prepareReadableList();
        }
    }

    public void onRelease() {

    }

    /**
     * One callback instance serves every request; the requesting flag keeps at most one request in
     * flight.
     */
    private ResultCallback2<BookDetailInfo> callback = new ReadableListCallback(this);

    private void prepareReadableList(){
        // Leaving fast news also resets the paging state.
        if (broadcastModel.getBroadcastType() != DocumentType.FAST_NEWS) {
            SdkLog.debug(TAG, "prepareReadableList() | currentBroadcastType is not fast news, do nothing");
            reset();
            return;
        }
        if(!hasMore) {
            SdkLog.debug(TAG, "prepareReadableList()| hasMore is false, do nothing");
            return;
        }
        List<Readable> mPlayList = broadcastModel.getPlayList();
        if (CollectionUtils.isEmpty(mPlayList)) {
            SdkLog.debug(TAG, "prepareReadableList()| paly list is empty, do nothing");
            return;
        }
        int currentIndex = broadcastModel.getCurrentIndex();
        SdkLog.debug(TAG, "prepareReadableList()| currentIndex= " + currentIndex);
        // Fetches only when five or fewer items remain from the current index. Example: with 20
        // items, index 14 gives 6 and returns, while index 15 gives 5 and fetches.
        if (mPlayList.size() - currentIndex > 5) {
            SdkLog.debug(TAG, "prepareReadableList()| currentIndex is not need prepare");
            return;
        }
        // The paging cursor comes from the last queued item, which must be a CommonReadable whose
        // metadata converts to an article.
        Readable last = mPlayList.get(mPlayList.size() - 1);
        if (!(last instanceof CommonReadable)) {
            SdkLog.debug(TAG, "prepareReadableList()| it is not CommonReadable");
            return;
        }
        ArticleInfo lastInfo = MetaDataUtils.toArticle(((CommonReadable) last).getItem().getMetaData());
        if (null == lastInfo) {
            SdkLog.debug(TAG, "prepareReadableList()| articleInfo is null");
            return;
        }
        long lastUpdateTime = lastInfo.getUpdateTime();
        // The reference day is taken from the first last-item seen after a reset and kept for
        // later pages.
        if (0 == lastReadTime) {
            lastReadTime = lastUpdateTime;
        }
        if (dayUpdateFinished) {
            SdkLog.debug(TAG, "prepareReadableList()| current day update finish, do nothing");
            return;
        }
        if (requesting) {
            SdkLog.debug(TAG, "prepareReadableList()| is requesting, do nothing");
            return;
        }
        // Set before the request; ReadableListCallback clears it on result, error or cancel.
        requesting = true;
        FastNewsRequestHelper requestHelper = new FastNewsRequestHelper();
        // Always a load-more page, with the last queued article's update time as the cursor.
        requestHelper.requestFastNews(String.valueOf(FastNewsDirection.DIRECTION_LOAD_MORE), lastUpdateTime, PAGE_SIZE , ArticleImageSizes.getBannerImageSizes(), callback);
    }

    /**
     * Called from ReadableListCallback with each page's cards. The cards are dropped if playback
     * has since switched away from fast news.
     */
    final void tryRefreshPlayList(List<CardsInfo> articles) {
        SdkLog.debug(TAG, "tryRefreshFastNewsPlayList()");
        if (broadcastModel.getBroadcastType() != DocumentType.FAST_NEWS) {
            SdkLog.debug(TAG, "tryRefreshFastNewsPlayList() | currentBroadcastType is not fast news, do nothing");
            return;
        }
        List<Readable> readableList = buildReadableList(articles);
        // Nothing is appended when every card was skipped.
        if(null == readableList || readableList.isEmpty()){
            SdkLog.debug(TAG, "tryRefreshFastNewsPlayList() | readableList is null");
            return;
        }
        SdkLog.debug(TAG, "tryRefreshFastNewsPlayList() readableList size = " + readableList.size());
        broadcastModel.appendPlayList(readableList);
    }

    /**
     * Cards with no first article are skipped. Each kept article becomes a play list item built
     * from its metadata, with a server TTS id prefix and the fast-news source. Null or empty input
     * returns null.
     */
    private List<Readable> buildReadableList(List<CardsInfo> articles) {
        if (CollectionUtils.isEmpty(articles)) {
            return null;
        }
        List<Readable> readableList = new ArrayList<>();
        for (CardsInfo cardsInfo : articles) {
            if(null == cardsInfo) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if(null == articleInfo){
                continue;
            }
            long lastArticleDate = articleInfo.getUpdateTime();
            // With the play switch on, every article is queued; otherwise only articles on the
            // same day as lastReadTime.
            if (FastNewsPrefs.getPlaySwitch() || DateTimeUtils.isSameDay(lastReadTime, lastArticleDate)) {
                PlayListItem subscribeRecord = SubscribeUtils.createSubscribeRecord(MetaDataUtils.buildMetaData(articleInfo ,  IdPrefixType.SERVER_TTS), ArticleSource.fast_news);
                readableList.add(new CommonReadable(subscribeRecord));
            }else {
                SdkLog.debug(TAG, "getReadableList() | readable is not one day, need not add");
                // Other-day articles are not queued. The loop keeps going, so later same-day cards
                // in this page are still added, but no further page is requested until reset.
                dayUpdateFinished = true;
            }
        }
        return readableList;
    }
}
