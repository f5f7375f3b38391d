/*
 * Turns reading, playback, recommendation results and favorites or listen-list actions into
 * statistics events, sent through DataStatisticsHelper under the codes FT01001 to FT03004. The
 * single shared instance holds a session ssid, the article being read with its start time, and the
 * article being played with its summed play time and PlayState. Read time needs onArticleReadStart
 * and then onArticleReadEnd for the same article id. Play time follows the order start, optional
 * pause and resume, then finish. When an article carries no source page, both the page and its
 * resultFrom are looked up through MetaDataUpdateHelper. The ssid is renewed each time the app
 * goes to the background, reported through the MONITOR event bus.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.lifecycle.monitor.AppVisibility;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.model.NewsSourceType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.UUID;

/**
 * 推荐统计辅助类
 */
public class RecommendStatisticsHelper {

    private static final String TAG = "RecommendStatisticsHelper";

    // 是否为蓝v的标识
    private static final String FLAG_PGC = "0";
    /**
     * onArticleRequestResult appends FLAG_UGC when resultFrom is 1, 3 or 4, and FLAG_PGC for any
     * other value. buildItemIdsParam appends FLAG_PGC for playable sources and FLAG_UGC for all
     * others.
     */
    private static final String FLAG_UGC = "1";
    // ID和资源类型分隔符
    private static final String SEPARATOR_PIPE = "|";
    // ID与ID的分隔符
    private static final String SEPARATOR_COMMA = ",";
    // 个人创建
    private static final String UGC = "ugc";
    // 蓝v订阅
    private static final String PGC = "pgc";

    // 是否为蓝v(0:蓝v,1:非蓝v)
    private static final String ARTICLE_FLAG_PGC = "0";
    private static final String ARTICLE_FLAG_UGC = "1";

    /**
     * Starts as FINISH. It is PLAY after a start, PAUSE after a matching pause, and FINISH again
     * after a matching finish. onArticlePlayFinish uses PLAY to know whether the running segment
     * still has to be added.
     */
    private enum PlayState {
        PLAY,
        PAUSE,
        FINISH
    }

    // 会话ssid，应用切到后台时更新
    private String ssid;

    // 正在阅读的文章
    private ArticleInfo readArticle;
    /**
     * Wall-clock milliseconds from onArticleReadStart. It only has meaning while readArticle is
     * set. onArticleReadEnd does not clear readArticle, so a second end for the same id is
     * measured from this same start.
     */
    private long readStartTime;

    // 正在播放的文章
    private ArticleInfo playArticle;
    /**
     * Start of the current play segment only. It is reset on every start, including a resume of
     * the same article, so each pause adds just the time since the last start.
     */
    private long playStartTime;
    /**
     * Total milliseconds of play over all paused segments. It is cleared in
     * onArticlePlayFinish and when a start arrives for a different article.
     */
    private long playDuration;
    private PlayState playState = PlayState.FINISH;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object
     * to another thread.
     */
    private static volatile RecommendStatisticsHelper instance;

    /**
     * Registers on the MONITOR bus so that onEventMainThread receives AppVisibility changes and
     * can renew the ssid.
     */
    public RecommendStatisticsHelper() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.MONITOR);
    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check stops
     * two threads that both saw null from each creating an instance.
     */
    public static RecommendStatisticsHelper getInstance() {
        if (null == instance) {
            synchronized (RecommendStatisticsHelper.class) {
                if (null == instance) {
                    instance = new RecommendStatisticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 记录（自动更新） ssid
     */
    public void refreshSsid() {
        // ssid stays null until this first runs, so events recorded before then carry a null
        // i_ssid.
        this.ssid = UUID.randomUUID().toString();
        SdkLog.debug(TAG, "updateSsid()| ssid = " + this.ssid);
    }

    /**
     * 记录文章开始阅读
     *
     * @param articleInfo 文章信息
     */
    public void onArticleReadStart(ArticleInfo articleInfo) {
        SdkLog.debug(TAG, "articleReadStart()| articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        // A new start simply replaces any earlier article. The earlier read is then never
        // reported.
        this.readArticle = articleInfo;
        this.readStartTime = System.currentTimeMillis();
    }

    /**
     * 记录阅读文章持续时间
     *
     * @param sourcePage     阅读的来源页面
     * @param endReadArticle 文章信息
     */
    public void onArticleReadEnd(String sourcePage, ArticleInfo endReadArticle) {
        SdkLog.debug(TAG, "articleReadEnd()| articleInfo = " + endReadArticle);
        if (null == endReadArticle) {
            return;
        }

        // An end with no prior start is ignored, because there is no start time to measure from.
        if (null == readArticle) {
            SdkLog.debug(TAG, "articleReadEnd()| not set start time, articleInfo is null");
            return;
        }

        String startId = readArticle.getArticleId();
        String endId = endReadArticle.getArticleId();

        // Both ids must be non-empty and equal. For example, a start for "a1" followed by an end
        // for "a2" records nothing.
        if (StringUtils2.isEmpty(startId) || StringUtils2.isEmpty(endId)
                || !startId.equals(endId)) {
            SdkLog.debug(TAG, "articleReadEnd()| not the same article, do nothing");
            return;
        }

        final long endTime = System.currentTimeMillis();
        // Elapsed time in milliseconds. For example, a start at 10000 and an end at 25500 give
        // 15500, which the FT01002 event reports as 15 seconds.
        final long readDuration = endTime - readStartTime;
        // 文章阅读持续时间
        recordArticleReadDurationEvent(endReadArticle, readDuration);
        // Receives the absolute start and end times rather than the difference. Only uc_news
        // articles get past its checks.
        recordUcArticleReadDurationEvent(sourcePage, endReadArticle, readStartTime, endTime);
    }

    /**
     * 记录uc文章阅读时长
     */
    private void recordUcArticleReadDurationEvent(String sourcePage, ArticleInfo articleInfo, long readStartTime, long readEndTime) {
        // Both a page and an article are required, because the page is passed on as the UC
        // action's source.
        if (StringUtils2.isEmpty(sourcePage) || null == articleInfo) {
            SdkLog.debug(TAG, "recordUcArticleReadDurationEvent()| param is empty");
            return;
        }
        final NewsSourceType type = articleInfo.getType();
        // A null type also fails this check. That guarantees getType() is non-null when getCode()
        // is called below.
        if (NewsSourceType.uc_news != type) {
            SdkLog.debug(TAG, "recordUcArticleReadDurationEvent()| not uc article, return " + (null == type ? null : type.getCode()));
            return;
        }
        UserActionManager.getInstance().recordClickUcNewsAction(
                articleInfo.getArticleId()
                , articleInfo.getType().getCode()
                , readStartTime
                , readEndTime
                , sourcePage
                , articleInfo.getRecoid()
                , articleInfo.getItemType()
                , null);
    }

    /**
     * 记录文章开始播放
     *
     * @param articleInfo 文章信息
     */
    public void onArticlePlayStart(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            SdkLog.debug(TAG, "articlePlayStart()| articleInfo is null");
            return;
        }
        SdkLog.debug(TAG, "articlePlayStart()| articleId = " + articleInfo.getArticleId());

        // Replaces the article being played. The accumulated playDuration is kept only when the
        // same article resumes.
        if (null == playArticle || StringUtils2.isEmpty(playArticle.getArticleId())
                || !playArticle.getArticleId().equals(articleInfo.getArticleId())) {
            this.playDuration = 0;
        }
        this.playArticle = articleInfo;
        // A worked example: start at 0 and pause at 4000 gives playDuration 4000. A resume at
        // 10000 and pause at 13000 adds 3000, for a total of 7000.
        this.playStartTime = System.currentTimeMillis();
        this.playState = PlayState.PLAY;
    }

    /**
     * 记录文章暂停播放
     *
     * @param articleInfo 文章信息
     */
    public void onArticlePlayPause(ArticleInfo articleInfo) {

        if (null == articleInfo) {
            SdkLog.debug(TAG, "articlePlayPause()| articleInfo is null");
            return;
        }
        SdkLog.debug(TAG, "articlePlayPause()| articleId = " + articleInfo.getArticleId());

        // A pause with no started article is ignored.
        if (null == playArticle) {
            SdkLog.debug(TAG, "articlePlayPause()| not set start time, articleInfo is null");
            return;
        }

        String startId = playArticle.getArticleId();
        String endId = articleInfo.getArticleId();

        // As with reading, the ids must be non-empty and equal, or nothing is added.
        if (StringUtils2.isEmpty(startId) || StringUtils2.isEmpty(endId)
                || !startId.equals(endId)) {
            SdkLog.debug(TAG, "articlePlayPause()| not the same article, do nothing");
            return;
        }

        this.playState = PlayState.PAUSE;
        // Adds the length of the segment since the last start to the running total.
        long playPauseDuration = System.currentTimeMillis() - playStartTime;
        playDuration += playPauseDuration;

        SdkLog.debug(TAG, "articlePlayPause()| playDuration = "
                + playDuration);
    }

    /**
     * 记录文章播放结束
     *
     * @param articleInfo 文章信息
     */
    public void onArticlePlayFinish(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            SdkLog.debug(TAG, "articlePlayFinish()| articleInfo is null");
            return;
        }

        SdkLog.debug(TAG, "articlePlayFinish()| articleId = " + articleInfo.getArticleId());

        // After a finish, playArticle is null, so a repeated finish for the same article stops
        // here and reports nothing.
        if (null == playArticle) {
            SdkLog.debug(TAG, "articlePlayFinish()| not set start time, articleInfo is null");
            return;
        }

        String startId = playArticle.getArticleId();
        String endId = articleInfo.getArticleId();

        if (StringUtils2.isEmpty(startId) || StringUtils2.isEmpty(endId)
                || !startId.equals(endId)) {
            SdkLog.debug(TAG, "articlePlayFinish()| not the same article, do nothing");
            return;
        }

        // If the state is still PLAY, the running segment is added first, by the same rules as a
        // user pause. If the state is PAUSE, playDuration is already complete.
        if (PlayState.PLAY == playState) {
            SdkLog.debug(TAG, "articlePlayFinish()| PlayState = PLAY, need pause");
            onArticlePlayPause(articleInfo);
        }

        // 文章播放持续时间
        recordArticlePlayDurationEvent(articleInfo, playDuration);

        // Clearing all three fields means the next start counts from zero, and a stray pause or
        // finish is ignored until then.
        playDuration = 0;
        playArticle = null;
        playState = PlayState.FINISH;
    }

    public ArticleInfo getPlayArticle() {
        return playArticle;
    }

    /**
     * 记录新闻资讯一次请求的结果
     *
     * @param cardsInfoList 推荐器返回的卡片列表
     */
    public void onArticleRequestResult(List<CardsInfo> cardsInfoList) {
        SdkLog.debug(TAG, "articleRequestResult()| cardsInfoList = " + cardsInfoList);
        if (CollectionUtils.isEmpty(cardsInfoList)) {
            return;
        }

        String articleIdList = "";
        String pageName = "";
        // Counts every card in the list, including null cards and cards skipped below. It can
        // therefore be larger than the number of ids in the list.
        int totalNum = cardsInfoList.size();
        for (CardsInfo cardsInfo : cardsInfoList) {
            if (null == cardsInfo) {
                continue;
            }

            ArticleInfo article = cardsInfo.getFirstArticle();
            if (null == article) {
                continue;
            }

            String articleId = article.getArticleId();
            if (StringUtils2.isEmpty(articleId)) {
                continue;
            }

            // The page name comes from the first card with a usable id that has a non-empty page.
            // It may stay empty, and recordArticleRequestResultEvent then drops the event.
            if (StringUtils2.isEmpty(pageName)) {
                pageName = article.getSourcePage();
            }

            int resultFrom = article.getResultFrom();
            // For example, "a" with resultFrom 1 and "b" with resultFrom 2 build "a|1,b|0,". The
            // trailing comma is cut off below.
            articleIdList += articleId + SEPARATOR_PIPE
                    + (1 == resultFrom || 3 == resultFrom || 4 == resultFrom ? FLAG_UGC : FLAG_PGC)
                    + SEPARATOR_COMMA;
        }

        // Empty when no card yields a non-empty article id.
        if (StringUtils2.isEmpty(articleIdList)) {
            SdkLog.debug(TAG, "articleRequestResult()| articleIdList is null");
            return;
        }

        // 去掉末尾的逗号
        articleIdList = articleIdList.substring(0, articleIdList.length() - 1);

        // 推荐请求结果和请求标题数量
        recordArticleRequestResultEvent(articleIdList, pageName, totalNum);
    }

    /**
     * 记录文章被点击
     *
     * @param articleInfo 文章信息
     */
    public void recordArticleClickEvent(ArticleInfo articleInfo) {
        SdkLog.debug(TAG, "recordArticleClickEvent()| articleInfo = " + articleInfo);
        if (null == articleInfo) {
            return;
        }

        // The article's own resultFrom is used only when it also carries a source page. Otherwise
        // both values come from the stored metadata.
        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if (StringUtils2.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }
        DataStatisticsHelper.recordHtEventQuiet("FT01001",
                EventExtraBuilder.create()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", ssid)
                        // d_loc需要使用阅读来源页面名称
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId()));
    }

    /**
     * 记录文稿被添加到听单
     *
     * @param addInListenContainer 标识是添加操作还是移除操作
     *                             添加文稿到听单和移除文稿，记录的type不同
     * @param documentItem         被添加或移除的文稿item
     */
    public void recordAddToListEvent(boolean addInListenContainer, DocumentItem documentItem) {
        if (null == documentItem) {
            return;
        }

        MetaData metaData = documentItem.getMetaData();
        if (null == metaData) {
            SdkLog.debug(TAG, "recordAddToListEvent()| metaData is null");
            return;
        }

        String sourcePage = "";
        int resultFrom;
        ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
        if (null == articleInfo) {
            articleInfo = new ArticleInfo();
            // 兜底方案
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            // getArticleResultFrom also passes 5 through unchanged, without any lookup.
            resultFrom = 5;
        } else {
            // Same rule as the click event: without a source page, both the page and resultFrom
            // are looked up.
            resultFrom = articleInfo.getResultFrom();
            sourcePage = articleInfo.getSourcePage();
            if (StringUtils2.isEmpty(sourcePage)) {
                sourcePage = getArticleSourcePage(articleInfo);
                resultFrom = getArticleResultFrom(articleInfo);
            }
        }

        // 目前默认使用第一个听单
        String listenId = "";
        String listenTitle = "";
        // Takes the first listen set that holds the item's origin id. The id and title stay empty
        // strings when the item is in none.
        List<DocumentSet> documentSets = DocumentListController.getInstance()
                .getCategoriesOf(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(documentSets)) {
            DocumentSet set = documentSets.get(0);
            if (null != set) {
                listenId = set.getId();
                listenTitle = set.getName();
            }
        }

        String cid = documentItem.getOriginId();
        // Playable sources are tagged "pgc" and all other sources "ugc".
        String cidType = ContentTypeUtils.isPlayableType(documentItem.getSource()) ?
                PGC : UGC;

        // The one boolean chooses between the add code FT01004 and the remove code FT01005. The
        // extras are the same for both.
        DataStatisticsHelper.recordHtEventQuiet(
                addInListenContainer ? "FT01004" : "FT01005",
                EventExtraBuilder.create()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", ssid)
                        // d_loc需要使用阅读来源页面名称
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("i_listenid", listenId)
                        .setExtra("i_title", listenTitle)
                        .setExtra("d_cid", cid)
                        .setExtra("d_type", cidType)
        );

    }

    /**
     * 记录阅读文章持续时间
     *
     * @param articleInfo 文章信息
     * @param duration    阅读时间（单位：毫秒）
     */
    private void recordArticleReadDurationEvent(ArticleInfo articleInfo, long duration) {
        SdkLog.debug(TAG, "recordArticleReadDurationEvent() | duration = " + duration
                + ", articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        // A stored source page wins over the lookup. For example, an article with page "home"
        // keeps both its page and its own resultFrom.
        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if (StringUtils2.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        // Integer division truncates toward zero. For example, 1999 ms is reported as 1 and
        // anything under 1000 ms as 0.
        long readDur = duration / 1000L;
        SdkLog.debug(TAG, "recordArticleReadDurationEvent() | duration = " + readDur + "s");
        DataStatisticsHelper.recordHtEventQuiet("FT01002",
                EventExtraBuilder.create()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", ssid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("d_readdur", readDur + ""));
    }

    /**
     * 记录文章播放持续时间
     *
     * @param articleInfo 文章信息
     * @param duration    播放时间（单位：毫秒）
     */
    private void recordArticlePlayDurationEvent(ArticleInfo articleInfo, long duration) {
        SdkLog.debug(TAG, "recordArticlePlayDurationEvent() | duration = " + duration
                + ", articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        // Same rule as the read event: without a source page, both the page and resultFrom are
        // looked up from stored metadata.
        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if (StringUtils2.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        // Truncated to whole seconds, like the read duration. For example, 7000 ms is reported as
        // 7.
        long playDur = duration / 1000L;
        SdkLog.debug(TAG, "recordArticlePlayDurationEvent() | duration = " + playDur + "s");
        DataStatisticsHelper.recordHtEventQuiet("FT01003",
                EventExtraBuilder.create()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", ssid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("d_dur", playDur + ""));
    }

    /**
     * 推荐请求结果和请求标题数量
     *
     * @param articleIdList 文章id，PGC类型后面加0，UGC类型后面加1，如id|0,id|1,id|1
     */
    private void recordArticleRequestResultEvent(String articleIdList, String backFrom, int totalNum) {
        SdkLog.debug(TAG, "recordArticleRequestResultEvent() | articleIdList = " + articleIdList
                + ", sourcePage = " + backFrom + ", totalnum= " + totalNum);
        // backFrom is the page name chosen in onArticleRequestResult. An empty name drops the
        // whole request-result event.
        if (StringUtils2.isEmpty(articleIdList) || StringUtils2.isEmpty(backFrom)) {
            return;
        }
        DataStatisticsHelper.recordHtEventQuiet("FT01006",
                EventExtraBuilder.create()
                        .setExtra("i_totalnum", totalNum + "")
                        .setExtra("i_ssid", ssid)
                        .setExtra("d_loc", backFrom)
                        .setExtra("d_textno", articleIdList));
    }

    /**
     * 文稿内容更新时记录统计事件
     */
    public void recordDocumentContentUpdateEvent(DocumentItem documentItem) {
        SdkLog.debug(TAG, "recordDocumentContentUpdateEvent()"
                + "| documentItem = " + documentItem);
        if (null == documentItem) {
            return;
        }

        // 目前默认使用第一个听单
        String listenId = "";
        String listenTitle = "";
        // The listen set is resolved with the same first-match rule as the add-to-list event.
        List<DocumentSet> documentSets = DocumentListController.getInstance()
                .getCategoriesOf(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(documentSets)) {
            DocumentSet set = documentSets.get(0);
            if (null != set) {
                listenId = set.getId();
                listenTitle = set.getName();
            }
        }

        String resId = documentItem.getOriginId();
        String resType = ContentTypeUtils.isPlayableType(documentItem.getSource()) ?
                PGC : UGC;

        DataStatisticsHelper.recordHtEventQuiet(
                "FT02001",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", listenId)
                        .setExtra("i_title", listenTitle)
                        .setExtra("d_textno", null == documentItem.getMetaData() ? null : documentItem.getMetaData().getOriginId())
                        .setExtra("d_cid", resId)
                        .setExtra("d_type", resType));
    }


    /**
     * 文稿在不同听单间进行切换
     */
    public void recordDocumentItemsCategoryChangeEvent(
            List<DocumentItem> documentItemList, DocumentSet oldDocumentSet) {
        SdkLog.debug(TAG, "recordDocumentItemCategoryChangeEvent()"
                + "| oldDocumentSet = " + oldDocumentSet
                + ", documentItemList =  " + documentItemList);
        if (CollectionUtils.isEmpty(documentItemList)) {
            return;
        }

        // Records one FT02002 event per item, all against the same old set. Null items are skipped
        // by the single-item method.
        for (DocumentItem item : documentItemList) {
            recordDocumentItemCategoryChangeEvent(item, oldDocumentSet);
        }
    }

    /**
     * 文稿在不同听单间进行切换
     */
    public void recordDocumentItemCategoryChangeEvent(
            DocumentItem documentItem, DocumentSet oldDocumentSet) {
        SdkLog.debug(TAG, "recordDocumentItemCategoryChangeEvent()"
                + "| oldDocumentSet = " + oldDocumentSet
                + ", documentItem =  " + documentItem);
        if (null == documentItem) {
            return;
        }

        // 目前默认使用第一个听单
        String newSetId = "";
        String newSetTitle = "";
        // The new set is the first one that holds the item now, so this is meant to be called
        // after the move. The old set is supplied by the caller and becomes null fields when it is
        // absent.
        List<DocumentSet> documentSets = DocumentListController.getInstance()
                .getCategoriesOf(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(documentSets)) {
            DocumentSet set = documentSets.get(0);
            if (null != set) {
                newSetId = set.getId();
                newSetTitle = set.getName();
            }
        }

        String oldSetId = null == oldDocumentSet ? null : oldDocumentSet.getId();
        String oldSetTitle = null == oldDocumentSet ? null : oldDocumentSet.getName();

        String resId = documentItem.getOriginId();
        String resType = ContentTypeUtils.isPlayableType(documentItem.getSource()) ?
                PGC : UGC;

        DataStatisticsHelper.recordHtEventQuiet(
                "FT02002",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", oldSetId)
                        .setExtra("i_title", oldSetTitle)
                        .setExtra("d_textno", null == documentItem.getMetaData() ? null : documentItem.getMetaData().getOriginId())
                        .setExtra("d_cid", resId)
                        .setExtra("d_listenid", newSetId)
                        .setExtra("d_title", newSetTitle)
                        .setExtra("d_type", resType)
        );
    }

    /**
     * 收藏夹内，创建分类统计
     */
    public void recordDocumentCategoryCreateEvent(DocumentSet documentSet) {
        SdkLog.debug(TAG, "recordDocumentCategoryCreateEvent()"
                + "| documentSet = " + documentSet);
        if (null == documentSet) {
            return;
        }

        // Only the new set's id and name are reported. The set must be non-null.
        DataStatisticsHelper.recordHtEventQuiet(
                "FT03001",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", documentSet.getId())
                        .setExtra("i_title", documentSet.getName())
        );
    }

    /**
     * 收藏夹内，创建非空的分类统计
     */
    public void recordDocumentCategoryCreateWithItemsEvent(
            DocumentSet documentSet, List<DocumentItem> documentItemList) {
        SdkLog.debug(TAG, "recordDocumentCategoryCreateEvent()"
                + "| documentSet = " + documentSet
                + ", documentItemList = " + documentItemList);
        if (null == documentSet) {
            return;
        }

        // Null when the list is null or empty, so the d_textno extra is then null.
        String strIds = buildItemIdsParam(documentItemList);
        DataStatisticsHelper.recordHtEventQuiet(
                "FT03002",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", documentSet.getId())
                        .setExtra("i_title", documentSet.getName())
                        // 这里的文稿id，要区分是PGC和UGC
                        .setExtra("d_textno", strIds)
        );
    }

    /**
     * 收藏夹内分类内，文章排序统计
     */
    public void recordDocumentItemSortEvent(
            DocumentSet documentSet
            , List<DocumentItem> oldDocumentItemList
            , List<DocumentItem> newDocumentItemList) {
        SdkLog.debug(TAG, "recordDocumentItemSortEvent()"
                + "| documentSet = " + documentSet
                + ", oldDocumentItemList = " + oldDocumentItemList
                + ", newDocumentItemList = " + newDocumentItemList);
        // Both the order before and the order after must be non-empty. Otherwise no sort event is
        // recorded.
        if (CollectionUtils.isEmpty(oldDocumentItemList)
                || CollectionUtils.isEmpty(newDocumentItemList)) {
            return;
        }

        // A null set is still reported, with a null id and title.
        String setId = null == documentSet ? null : documentSet.getId();
        String setTitle = null == documentSet ? null : documentSet.getName();
        String oldIds = buildItemIdsParam(oldDocumentItemList);
        String newIds = buildItemIdsParam(newDocumentItemList);
        DataStatisticsHelper.recordHtEventQuiet(
                "FT03003",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", setId)
                        .setExtra("i_title", setTitle)
                        // 这里的文稿id，要区分是PGC和UGC
                        .setExtra("d_pretextno", oldIds)
                        .setExtra("d_textno", newIds)
        );
    }

    /**
     * 收藏夹内，对分类进行重命名
     */
    public void recordDocumentCategoryRenameEvent(DocumentSet documentSet, String oldTitle) {
        SdkLog.debug(TAG, "recordDocumentCategoryRenameEvent()"
                + "| oldName = " + oldTitle + ", documentSet = " + documentSet);
        if (null == documentSet) {
            return;
        }

        DataStatisticsHelper.recordHtEventQuiet(
                "FT03004",
                EventExtraBuilder.create()
                        .setExtra("i_listenid", documentSet.getId())
                        .setExtra("i_title", documentSet.getName())
                        .setExtra("i_pretitle", oldTitle)
        );
    }

    /**
     * 构建文稿ID参数
     */
    private String buildItemIdsParam(List<DocumentItem> documentItemList) {
        // Returns null for a null or empty list. It returns an empty string when every item is
        // null.
        if (CollectionUtils.isEmpty(documentItemList)) {
            return null;
        }

        String param = "";
        for (DocumentItem item : documentItemList) {
            if (null == item) {
                continue;
            }
            // The flag is appended after the id. For example, a playable item "x" and a
            // non-playable item "y" give "x|0,y|1".
            final String cidType = ContentTypeUtils.isPlayableType(item.getSource()) ?
                    FLAG_PGC : FLAG_UGC;
            param += item.getOriginId() + SEPARATOR_PIPE + cidType + SEPARATOR_COMMA;
        }

        // The check avoids calling substring on an empty string when every item was null.
        if (!StringUtils2.isEmpty(param)) {
            param = param.substring(0, param.length() - 1);
        }

        return param;
    }

    /**
     * 文章来源页面
     *
     * @param articleInfo 文章信息
     */
    private String getArticleSourcePage(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return null;
        }

        // Callers only reach this method when the page is empty, so this early return matters only
        // to other call paths.
        String sourcePage = articleInfo.getSourcePage();
        if (!StringUtils2.isEmpty(sourcePage)) {
            return sourcePage;
        }

        // The stored metadata is keyed by the server TTS id. Without that key, no lookup is
        // possible and the result is null.
        String articleId = SourceIdUtils.buildServerTtsId(articleInfo);
        if (StringUtils2.isEmpty(articleId)) {
            return null;
        }

        sourcePage = MetaDataUpdateHelper.getInstance().getSourcePage(articleId);
        SdkLog.debug(TAG, "getArticleSourcePage() | try to query data base, originId = " + articleId
                + ", sourcePage = " + sourcePage);
        return sourcePage;
    }

    /**
     * 文章结果来源
     *
     * @param articleInfo 文章信息
     */
    private int getArticleResultFrom(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            // Falls back to 4 when there is no article. The same fallback is used below when no
            // server TTS id can be built.
            return 4;
        }

        int resultFrom = articleInfo.getResultFrom();
        // A value of 5 is returned at once, without any lookup. The add-to-list fallback relies on
        // this.
        if (5 == resultFrom) {
            return 5;
        }

        String articleId = SourceIdUtils.buildServerTtsId(articleInfo);
        if (StringUtils2.isEmpty(articleId)) {
            return 4;
        }

        // Otherwise the stored value for this id replaces the article's own value.
        resultFrom = MetaDataUpdateHelper.getInstance().getResultFrom(articleId);
        SdkLog.debug(TAG, "getArticleResultFrom() | try to query data base"
                + ", originId = " + articleId + ", resultFrom = " + resultFrom);
        return resultFrom;
    }

    /**
     * EventBus消息
     *
     * @param state 状态
     */
    public void onEventMainThread(AppVisibility state) {
        SdkLog.debug(TAG, "handleEventAppStateChange()| event= " + state);
        // Only the background state renews the ssid. A session therefore runs from one move to the
        // background until the next.
        if (state == AppVisibility.background) {
            refreshSsid();
        }
    }
}
