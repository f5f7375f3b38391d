/*
 * Turns read events into play start, pause and finish calls on RecommendStatisticsHelper, which
 * keeps the duration figures. The singleton registers on the READ event bus when first built and
 * handles each event on the main thread. Begin and resume both start a session; complete and
 * finish both end it. Each handler resolves the article that DocumentManager is currently reading
 * and does nothing when that lookup yields null, so only CommonReadable items with metadata are
 * tracked.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadCompleteEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * Description: 用于记录用户收听时长
 */
public class BroadcastDurationHelper {
    private static final String TAG = "BroadcastDurationHelper";

    private BroadcastDurationHelper() {
        // Registration happens only here, so events are handled from the first getInstance call
        // onward.
        registerReadUCC();
    }

    private void registerReadUCC() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ);
    }

    private static volatile BroadcastDurationHelper instance;

    /**
     * Double-checked locking on the volatile field creates one helper even if several threads make
     * the first call together.
     */
    public static BroadcastDurationHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastDurationHelper.class) {
                if (instance == null) {
                    instance = new BroadcastDurationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each event type matches at most one branch and returns; any other event is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            SdkLog.debug(TAG, "ReadBeginEvent()");
            startSession();
            return;
        }

        if (event instanceof ReadPauseEvent) {
            SdkLog.debug(TAG, "ReadPauseEvent()");
            pauseSession();
            return;
        }

        if (event instanceof ReadCompleteEvent) {
            SdkLog.debug(TAG, "ReadCompleteEvent()");
            finishSession();
            return;
        }

        if (event instanceof ReadFinishEvent) {
            SdkLog.debug(TAG, "ReadFinishEvent()");
            finishSession();
            return;
        }

        if (event instanceof ReadResumeEvent) {
            SdkLog.debug(TAG, "ReadResumeEvent()");
            startSession();
            return;
        }
    }

    /**
     * Resume takes the same path as begin, so onArticlePlayStart is called again for the same
     * article after each pause.
     */
    private void startSession() {
        SdkLog.debug(TAG, "handleSessionBegin()");
        ArticleInfo currentPlayArticleInfo = getCurrentArticle();
        if (currentPlayArticleInfo == null) {
            SdkLog.debug(TAG,
                    "handleSessionBegin() | currentPlayArticleInfo is null");
            return;
        }

        // If the statistics helper still holds a different article, that article is finished
        // before the new one starts. Example: A was playing and B begins; playArticle is A, the
        // ids differ, so A is finished and then B started. When playArticle is B, or its id is
        // empty, only the start call is made.
        ArticleInfo playArticle = RecommendStatisticsHelper.getInstance()
                .getPlayArticle();
        if (playArticle != null
                && !StringUtils2.isEmpty(playArticle.getArticleId())
                && !playArticle.getArticleId().equals(
                currentPlayArticleInfo.getArticleId())) {
            SdkLog.debug(TAG, "handleSessionBegin() | finishPlay");
            RecommendStatisticsHelper.getInstance().onArticlePlayFinish(
                    playArticle);
        }

        SdkLog.debug(TAG, "handleSessionBegin() | startPlay");
        RecommendStatisticsHelper.getInstance().onArticlePlayStart(
                currentPlayArticleInfo);
    }

    /**
     * Pause needs only the current article; when it cannot be resolved, the event is skipped
     * without a statistics call.
     */
    private void pauseSession() {
        SdkLog.debug(TAG, "handleSessionPause()");
        ArticleInfo currentPlayArticleInfo = getCurrentArticle();
        if (currentPlayArticleInfo == null) {
            return;
        }
        SdkLog.debug(TAG, "handleSessionPause() | pausePlay");
        RecommendStatisticsHelper.getInstance().onArticlePlayPause(
                currentPlayArticleInfo);
    }

    /**
     * Complete and finish both end the current article's play; an unresolvable article is skipped
     * the same way.
     */
    private void finishSession() {
        SdkLog.debug(TAG, "handleSessionFinish()");
        ArticleInfo currentPlayArticleInfo = getCurrentArticle();
        if (currentPlayArticleInfo == null) {
            return;
        }
        SdkLog.debug(TAG, "handleSessionFinish() | finishPlay");
        RecommendStatisticsHelper.getInstance().onArticlePlayFinish(
                currentPlayArticleInfo);
    }

    /**
     * Walks readable, item and metadata in turn and returns null at the first missing link.
     */
    private ArticleInfo getCurrentArticle() {
        Readable readable = DocumentManager.getInstance()
                .getCurrentReadable();
        if (readable == null) {
            SdkLog.debug(TAG,
                    "getCurrentPlayArticleInfo() | readable is null");

            return null;
        }

        if (!(readable instanceof CommonReadable)) {
            SdkLog.debug(TAG,
                    "getCurrentPlayArticleInfo() | is not CommonReadable, do nothing");
            return null;
        }

        PlayListItem playListItem = ((CommonReadable) readable).getItem();
        if (playListItem == null) {
            SdkLog.debug(TAG,
                    "getCurrentPlayArticleInfo() | playListItem is null");
            return null;
        }

        MetaData metaData = playListItem.getMetaData();
        if (metaData == null) {
            SdkLog.debug(TAG,
                    "getCurrentPlayArticleInfo() | metaData is null");
            return null;
        }

        // Metadata that MetaDataUtils cannot turn into an article still yields one, copied field
        // by field from the metadata with the origin id as article id.
        ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem
                .getMetaData());
        if (articleInfo == null) {
            SdkLog.debug(TAG,
                    "getCurrentPlayArticleInfo() | articleInfo is null, used edit article");
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());

            // The fallback article is given result source 5 and marked as having no server
            // content.
            articleInfo.setResultFrom(5);
            articleInfo.setHasServerContent(false);
        }

        return articleInfo;
    }

    public void release() {

    }
}
