/*
 * Keeps the fast-news playlist from running dry: on each ReadBeginEvent it checks that the
 * broadcast type is fast news and that playback is within five items of the end, then requests up
 * to 20 older articles starting at the last playlist item's update time and appends them as
 * CommonReadable items. mHasMore, mIsRequesting and the same-day flag block further requests, and
 * cleanStatus resets all but mIsRequesting when another broadcast type is active. With the play
 * setting off, only articles from the same day as the first reference item are appended.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.fastnews.helper.FastNewsSettingHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：快播资讯播放列表帮助类
 */
public class FastNewsReadableListHelper {
    public static final String TAG = "FastNewsReadableListHelper";
    private static final int REQUEST_COUNT = 20;     // 请求的数量
    private static FastNewsReadableListHelper mInstance;

    /**
     * Set before a request is sent and cleared in every listener callback; cleanStatus leaves it
     * alone, so a request in flight still blocks new ones.
     */
    boolean mIsRequesting;  // 是否正在请求
    /**
     * Takes the server's hasMore after each non-null result; once false, no further requests are
     * sent until cleanStatus.
     */
    boolean mHasMore = true;         // 服务器返回没有更多数据时，不再请求

    // 关闭资讯播报时，只追加与当前稿件同一天的资讯，超出当天则停止请求
    private long mCurrentUpdateTime = 0;
    /**
     * Set by getReadableList when the play setting is off and an article falls outside the
     * reference day; it then stops further requests.
     */
    private boolean mIsCurrentDayUpdateFinish = false;
    private DocumentBroadcastControllerImpl mBroadcastController;

    private FastNewsReadableListHelper() {
        mBroadcastController = DocumentBroadcastControllerImpl.getInstance();
        // Registration lets onEventBackgroundThread receive READ events for as long as the
        // singleton exists.
        EventBusManager.register(this, EventModuleType.READ);
    }

    public static final FastNewsReadableListHelper getInstance() {
        if (null == mInstance) {
            synchronized (FastNewsReadableListHelper.class) {
                if (null == mInstance) {
                    mInstance = new FastNewsReadableListHelper();
                }
            }
        }
        return mInstance;
    }

    public void init() {

    }

    /**
     * 清除相关状态
     */
    public void cleanStatus() {
        mHasMore = true;
        mCurrentUpdateTime = 0;
        mIsCurrentDayUpdateFinish = false;
    }

    /**
     * Runs on an event-bus background thread; any EventBase other than ReadBeginEvent is ignored.
     */
    public void onEventBackgroundThread(EventBase eventBase) {
        if (eventBase instanceof ReadBeginEvent) {
            prepareReadableList();
        }
    }

    /**
     * 准备构建播放列表
     */
    private void prepareReadableList() {
        // Leaving fast news resets the paging state, so the next fast-news session starts with a
        // new reference day and hasMore true.
        if (mBroadcastController.getCurrentBroadcastType() != BroadcastType.FAST_NEWS) {
            Logging.d(TAG, "prepareReadableList() | currentBroadcastType is not fast news, do nothing");
            cleanStatus();
            return;
        }

        if (!mHasMore) {
            Logging.d(TAG, "prepareReadableList()| hasMore is false, do nothing");
            return;
        }

        List<AbsReadable> readables = mBroadcastController.getPlayList();
        if (ArrayUtils.isEmpty(readables)) {
            Logging.d(TAG, "prepareReadableList()| paly list is empty, do nothing");
            return;
        }

        int currentIndex = mBroadcastController.getCurrentIndex();
        Logging.d(TAG, "prepareReadableList()| currentIndex= " + currentIndex);
        // Example: with 20 items, index 14 leaves 6 and returns; index 15 leaves 5 and goes on to
        // request.
        if (readables.size() - currentIndex > 5) {
            Logging.d(TAG, "prepareReadableList()| currentIndex is not need prepare");
            return;
        }

        // Only the last item's metadata can give the paging cursor, so anything other than a
        // CommonReadable there stops the check.
        AbsReadable readable = readables.get(readables.size() - 1);
        if (!(readable instanceof CommonReadable)) {
            Logging.d(TAG, "prepareReadableList()| it is not CommonReadable");
            return;
        }

        // 获取播放列表最后一条稿件的信息
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(((CommonReadable) readable).getPlayListItem().getMetaData());
        if (articleInfo == null) {
            Logging.d(TAG, "prepareReadableList()| articleInfo is null");
            return;
        }

        long updateTime = articleInfo.getUpdateTime();
        // Zero means unset; the first cursor seen becomes the reference day and stays until
        // cleanStatus.
        if (0 == mCurrentUpdateTime) {
            mCurrentUpdateTime = updateTime;
        }

        // Checked after the reference is captured, so the reference is set even when further
        // requests are blocked.
        if (mIsCurrentDayUpdateFinish) {
            Logging.d(TAG, "prepareReadableList()| current day update finish, do nothing");
            return;
        }

        if (mIsRequesting) {
            Logging.d(TAG, "prepareReadableList()| is requesting, do nothing");
            return;
        }
        mIsRequesting = true;
        // 方向2为上拉加载更旧的资讯
        new GetFastNewsRequestHelper().sendRequest(String.valueOf(2), updateTime, REQUEST_COUNT,
                ImageTemplateConfig.getArticleTemplate(), mRequestListener);
    }


    private IResultListener<ResponseCardsResult> mRequestListener = new IResultListener<ResponseCardsResult>() {
        @Override
        public void onResult(ResponseCardsResult fastNewsResultData, long seqId) {
            mIsRequesting = false;
            // A null result releases the request flag but leaves mHasMore unchanged.
            if (null == fastNewsResultData) {
                Logging.d(TAG, "onResult() | result is null");
                return;
            }

            // Recorded before the broadcast type check in tryRefreshFastNewsPlayList, so it is
            // kept even if nothing is appended.
            mHasMore = fastNewsResultData.isHasMore();
            List<CardsInfo> cardsInfos = fastNewsResultData.getCardsResultList();
            tryRefreshFastNewsPlayList(cardsInfos);
        }

        @Override
        public void onError(String errorType, String errorMsg, long seqId) {
            Logging.d(TAG, "onError() | errorCode = " + errorType + ", errorDesc = " + errorMsg);
            mIsRequesting = false;
        }

        @Override
        public void onCancel(long seqId) {
            Logging.d(TAG, "onCancel()");
            mIsRequesting = false;
        }
    };

    /**
     * 尝试刷新资讯播放列表
     */
    final void tryRefreshFastNewsPlayList(List<CardsInfo> cardInfos) {
        Logging.d(TAG, "tryRefreshFastNewsPlayList()");
        // Checked again because the broadcast type may have changed while the request was pending.
        if (mBroadcastController.getCurrentBroadcastType() != BroadcastType.FAST_NEWS) {
            Logging.d(TAG, "tryRefreshFastNewsPlayList() | currentBroadcastType is not fast news, do nothing");
            return;
        }
        List<AbsReadable> readableList = getReadableList(cardInfos);
        if (readableList == null || readableList.isEmpty()) {
            Logging.d(TAG, "tryRefreshFastNewsPlayList() | readableList is null");
            return;
        }
        Logging.d(TAG, "tryRefreshFastNewsPlayList() readableList size = " + readableList.size());

        mBroadcastController.appendReadableList(readableList);
    }

    /**
     * 获取播放列表
     */
    private List<AbsReadable> getReadableList(List<CardsInfo> cardInfos) {
        if (ArrayUtils.isEmpty(cardInfos)) {
            return null;
        }

        List<AbsReadable> readableList = new ArrayList<AbsReadable>();
        for (CardsInfo cardsInfo : cardInfos) {
            // Null cards and cards without a first article are skipped rather than ending the
            // loop.
            if (cardsInfo == null) {
                continue;
            }

            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo == null) {
                continue;
            }

            long updateTime = articleInfo.getUpdateTime();
            // 如果关闭资讯播报，只添加同一天的资讯
            if (!FastNewsSettingHelper.getPlaySetting()
                    && !DateTimeUtils.isOneDay(mCurrentUpdateTime, updateTime)) {
                Logging.d(TAG, "getReadableList() | readable is not one day, need not add");
                mIsCurrentDayUpdateFinish = true;
                continue;
            }

            // Each item's metadata is built for server TTS and tagged with the fast_news source.
            PlayListItem item = DocumentUtils.createPlayListItem(
                    MetaDataUtils.generateMetaData(articleInfo, DataModule.SERVER_TTS), DocumentSource.fast_news);
            readableList.add(new CommonReadable(item));
        }
        return readableList;
    }
}
