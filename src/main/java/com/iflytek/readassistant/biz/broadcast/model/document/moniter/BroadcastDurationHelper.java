/*
 * Tracks how long each article is broadcast by turning read-bus playback events into start, pause
 * and finish calls on RecommendStatisticsHelper. Begin and resume both go through
 * handleSessionBegin, which first closes out a previously recorded article if a different one is
 * now playing. Complete and finish share handleSessionFinish. Each handler resolves the current
 * article through getCurrentPlayArticleInfo, which reads the controller's current readable and
 * returns null for anything that is not a CommonReadable with meta data; the event is then
 * dropped. The single instance registers itself on the READ bus when it is first built.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.moniter;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadCompleteEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 监听朗读的播放和暂停、恢复、完成事件，交给推荐统计记录文章播放时长
 */

public class BroadcastDurationHelper {

    private static final String TAG = "BroadcastDurationHelper";

    /**
     * Volatile is what makes the double-checked locking in getInstance correct under the Java
     * memory model.
     */
    private static volatile BroadcastDurationHelper sInstance;

    /**
     * Registration happens here, so no events are handled until getInstance has been called once.
     */
    private BroadcastDurationHelper() {
        EventBusManager.registerSafe(this, EventBusType.READ);
    }

    public static BroadcastDurationHelper getInstance() {
        if (sInstance == null) {
            synchronized (BroadcastDurationHelper.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastDurationHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Has no body; reaching it through getInstance() is enough to build the singleton and so start
     * listening.
     */
    public void waitEvent() {
    }

    /**
     * Dispatches by event type: resume reuses the begin path, complete and finish both end the
     * session, and any other event is ignored.
     */
    public void onEventMainThread(EventBase event) {
        if (event instanceof ReadBeginEvent) {
            Logging.d(TAG, "ReadBeginEvent()");
            handleSessionBegin();
        } else if (event instanceof ReadPauseEvent) {
            Logging.d(TAG, "ReadPauseEvent()");
            handleSessionPause();
        } else if (event instanceof ReadCompleteEvent) {
            Logging.d(TAG, "ReadCompleteEvent()");
            handleSessionFinish();
        } else if (event instanceof ReadFinishEvent) {
            Logging.d(TAG, "ReadFinishEvent()");
            handleSessionFinish();
        } else if (event instanceof ReadResumeEvent) {
            Logging.d(TAG, "ReadResumeEvent()");
            handleSessionBegin();
        }
    }

    private void handleSessionBegin() {
        Logging.d(TAG, "handleSessionBegin()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if (currentPlayArticleInfo == null) {
            Logging.d(TAG, "handleSessionBegin() | currentPlayArticleInfo is null");
            return;
        }

        // Example: if statistics still hold article A and article B now starts, A is finished
        // first and then B is started. If the recorded id is empty or equals B's, as on a resume
        // of the same article, only the start is sent.
        ArticleInfo recordArticleInfo = RecommendStatisticsHelper.getInstance().getPlayArticleInfo();
        if (recordArticleInfo != null && !StringUtils.isEmpty(recordArticleInfo.getArticleId())
                && !recordArticleInfo.getArticleId().equals(currentPlayArticleInfo.getArticleId())) {
            // 之前的文章播放没有结束，先结束并记录
            Logging.d(TAG, "handleSessionBegin() | finishPlay");
            RecommendStatisticsHelper.getInstance().articlePlayFinish(recordArticleInfo);
        }

        // 开始新的播放
        Logging.d(TAG, "handleSessionBegin() | startPlay");
        RecommendStatisticsHelper.getInstance().articlePlayStart(currentPlayArticleInfo);

    }

    /**
     * Reports the pause for whatever article is playing now, so a later resume of the same article
     * reaches articlePlayStart without a finish call in between.
     */
    private void handleSessionPause() {
        Logging.d(TAG, "handleSessionPause()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if (currentPlayArticleInfo == null) {
            return;
        }
        Logging.d(TAG, "handleSessionPause() | pausePlay");
        RecommendStatisticsHelper.getInstance().articlePlayPause(currentPlayArticleInfo);
    }

    /**
     * Uses the article playing when the event arrives rather than the one
     * RecommendStatisticsHelper recorded.
     */
    private void handleSessionFinish() {
        Logging.d(TAG, "handleSessionFinish()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if (currentPlayArticleInfo == null) {
            return;
        }
        Logging.d(TAG, "handleSessionFinish() | finishPlay");
        RecommendStatisticsHelper.getInstance().articlePlayFinish(currentPlayArticleInfo);
    }

    private ArticleInfo getCurrentPlayArticleInfo() {
        // 只处理CommonReadable，其他类型忽略
        AbsReadable absReadable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
        // A null at any step (readable, play list item or meta data) returns null, which each
        // handler treats as a reason to skip the event.
        if (absReadable == null) {
            Logging.d(TAG, "getCurrentPlayArticleInfo() | readable is null");
            return null;
        }
        if (!(absReadable instanceof CommonReadable)) {
            Logging.d(TAG, "getCurrentPlayArticleInfo() | is not CommonReadable, do nothing");
            return null;
        }

        PlayListItem playListItem = ((CommonReadable) absReadable).getPlayListItem();
        if (playListItem == null) {
            Logging.d(TAG, "getCurrentPlayArticleInfo() | playListItem is null");
            return null;
        }
        MetaData metaData = playListItem.getMetaData();
        if (metaData == null) {
            Logging.d(TAG, "getCurrentPlayArticleInfo() | metaData is null");
            return null;
        }

        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(playListItem.getMetaData());
        // The assembled article takes the meta data's origin id, title, content and content URL,
        // with result source 5 and no server content.
        if (articleInfo == null) {
            // 解析不到文章信息时，按编辑文章组装
            Logging.d(TAG, "getCurrentPlayArticleInfo() | articleInfo is null, used edit article");
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            articleInfo.setResultFrom(5);
            articleInfo.setHasServerContent(false);
        }
        return articleInfo;
    }
}
