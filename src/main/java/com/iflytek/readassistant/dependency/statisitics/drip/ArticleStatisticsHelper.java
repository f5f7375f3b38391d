/*
 * Turns an article and its source into a flat string map of event parameters and passes it to
 * DataStatisticsHelper.recordOpEventWithParams. That method adds an "expinfo" entry and records
 * the map as an oplog event. Both methods use the same guard and the same rule for choosing the
 * source name and article id. The second method also adds timing, speaker and text-length fields.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 海豚事件统计 文章类 统计辅助类
 *
 */
public class ArticleStatisticsHelper {
    private static final String TAG = "ArticleStatisticsHelper";

    /**
     * 记录文章操作类事件
     *
     * @param eventName   事件名
     * @param articleInfo 文章信息
     */
    public static void recordArticleActionEvent(String eventName, ArticleInfo articleInfo, ArticleSource articleSource) {
        // If the event name is empty, or the article or source is null, the event is dropped after
        // a debug log and nothing is recorded.
        if (StringUtils.isEmpty(eventName) || articleInfo == null || articleSource == null) {
            SdkLog.debug(TAG, "recordArticleActionEvent()| param is null");
            return;
        }
        String sourceName = null;
        String articleId = null;
        // Playable sources report the article id and the subscription name, falling back to the
        // plain source name when the subscription name is empty.
        if (ContentTypeUtils.isPlayableType(articleSource)) {
            articleId = articleInfo.getArticleId();
            sourceName = articleInfo.getSubscribeInfoName();
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = articleInfo.getSourceName();
            }

        } else if (articleSource == ArticleSource.url_parse) {
            sourceName = articleInfo.getSubscribeInfoName();
            articleId = null;
        }
        // EventExtraBuilder stores null values as "", so every key is always present. For a
        // url_parse article, for example, d_article_id is sent as "". d_url is always empty here.
        DataStatisticsHelper.recordOpEventWithParams(eventName, EventExtraBuilder.create()
                .setExtra("d_type", ContentTypeUtils.getTypeCode(articleSource))
                .setExtra("d_source", sourceName)
                .setExtra("d_article_id", articleId)
                .setExtra("d_title", articleInfo.getTitle())
                .setExtra("d_url", "")
                .getExtraMap());
    }

    /**
     * 记录带时长、发音人和文本长度的文章操作类事件
     */
    public static void recordArticleActionEventWithDuration(String eventName, ArticleInfo articleInfo,
                                                            String speaker, long playPosition, String mTextNum, ArticleSource articleSource) {
        if (StringUtils.isEmpty(eventName) || articleInfo == null || articleSource == null) {
            SdkLog.debug(TAG, "recordArticleActionEvent()| param is null");
            return;
        }
        String sourceName = null;
        String articleId = null;
        if (ContentTypeUtils.isPlayableType(articleSource)) {
            articleId = articleInfo.getArticleId();
            sourceName = articleInfo.getSubscribeInfoName();
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = articleInfo.getSourceName();
            }

        } else if (articleSource == ArticleSource.url_parse) {
            sourceName = articleInfo.getSubscribeInfoName();
            articleId = null;
        }
        // playPosition is used as the start timestamp in milliseconds. With playPosition 1000 and
        // a current time of 61000, d_duration is 60000, d_starttime is 1000 and d_endtime is
        // 61000.
        DataStatisticsHelper.recordOpEventWithParams(eventName, EventExtraBuilder.create()
                .setExtra("d_type", ContentTypeUtils.getTypeCode(articleSource))
                .setExtra("d_source", sourceName)
                .setExtra("d_article_id", articleId)
                .setExtra("d_title", articleInfo.getTitle())
                .setExtra("d_url", "")
                .setExtra("d_duration", String.valueOf(System.currentTimeMillis() - playPosition))
                .setExtra("d_starttime", String.valueOf(playPosition))
                .setExtra("d_endtime", String.valueOf(System.currentTimeMillis()))
                .setExtra("d_speaker", speaker)
                .setExtra("d_text_length", mTextNum)
                .getExtraMap());
    }
}
