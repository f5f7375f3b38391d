/*
 * Turns reading, playback, recommendation-list and listening-list actions into statistics events.
 * Each event goes out through DataStatisticsHelper.recordRecEvent with an event id and a builder
 * of string extras. One shared instance holds the session id, the article being read with its
 * start time, and the article being played with its start time, summed milliseconds and PlayState.
 * Because of that state, read start and end, and play start, pause and finish, must be called in
 * pairs for the same article id. When an article carries no source page, its source page and
 * result-from value are looked up through MetaDataUpdateHelper by a generated origin id.
 * Listening-list events find an item's category by asking DocumentListController for the sets
 * holding its origin id and taking the first one.
 */
package com.iflytek.readassistant.biz.statistics.recommend;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.monitor.activity.EventAppState;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.subentities.ArticleType;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;
import java.util.UUID;

/**
 * All timing state lives in plain instance fields with no locking, so the start, pause, finish and
 * end calls on one instance are expected to arrive one after another.
 */
public class RecommendStatisticsHelper {

    private static final String TAG = "RecommendStatisticsHelper";
    /**
     * Separates an id from its flag inside one entry of an id list, as in abc|0.
     */
    private static final String SEPARATOR_LINE = "|";
    /**
     * Separates the entries of an id list; the trailing one is trimmed after the list is built.
     */
    private static final String SEPARATOR_COMMA = ",";
    /**
     * Flag written after an article id in the request-result list when getResultFrom is not 1, 3
     * or 4.
     */
    private static final String RESULT_FROM_ENGINES = "0";
    /**
     * Flag written instead when getResultFrom is 1, 3 or 4.
     */
    private static final String RESULT_FROM_ARTIFICIAL = "1";

    /**
     * String form sent as d_type for items whose source DocumentSourceUtils.isServerArticle
     * accepts; items it rejects get DOCUMENT_SOURCE_TYPE_UGC.
     */
    private static final String DOCUMENT_SOURCE_TYPE_PGC = "pgc";
    /**
     * Numeric forms used inside the id lists built by getDocumentItemIdListWithSourceType: 0 for
     * server articles and 1 for the rest.
     */
    private static final String DOCUMENT_SOURCE_TYPE_PGC_ID = "0";
    private static final String DOCUMENT_SOURCE_TYPE_UGC_ID = "1";
    private static final String DOCUMENT_SOURCE_TYPE_UGC = "ugc";

    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked first check of
     * getInstance also sees the fully built object.
     */
    private static volatile RecommendStatisticsHelper sInstance;

    /**
     * Session id sent as i_ssid with the article events. It stays null until updateSsid runs,
     * which happens on each move of the app to the background.
     */
    private String mSsid;

    /**
     * Article and wall-clock start in milliseconds set by articleReadStart; articleReadEnd
     * compares against this article id and never clears it.
     */
    private ArticleInfo mReadArticleInfo;
    private long mReadStartTime;

    /**
     * Article being played, the time of its latest start, and the milliseconds played so far,
     * summed over each start-to-pause span; articlePlayFinish clears all three together.
     */
    private ArticleInfo mPlayArticleInfo;
    private long mPlayStartTime;
    private long mPlayDuration;

    /**
     * Starts at FINISH; only articlePlayFinish reads it, to decide whether the span since the
     * latest start still has to be added.
     */
    private PlayState mPlayState = PlayState.FINISH;

    /**
     * Double-checked lazy creation: the unlocked check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static RecommendStatisticsHelper getInstance() {
        if (null == sInstance) {
            synchronized (RecommendStatisticsHelper.class) {
                if (null == sInstance) {
                    sInstance = new RecommendStatisticsHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Registering on the MONITOR module is what lets onEventMainThread receive EventAppState, so
     * each instance built here listens for app state changes.
     */
    public RecommendStatisticsHelper() {
        EventBusManager.registerSafe(this, EventModuleType.MONITOR);
    }
    
    /**
     * Makes a fresh random UUID string on each call; events recorded afterwards carry the new
     * value, while earlier ones keep the old one.
     */
    public void updateSsid() {
        mSsid = UUID.randomUUID().toString();
        Logging.d(TAG, "updateSsid()| ssid = " + mSsid);
    }

    /**
     * A null article is ignored and leaves any earlier read start in place. A new start replaces
     * the previous article and time without recording anything for the previous one.
     */
    public void articleReadStart(ArticleInfo articleInfo) {
        Logging.d(TAG, "articleReadStart()| articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        mReadArticleInfo = articleInfo;
        mReadStartTime = System.currentTimeMillis();
    }

    /**
     * Records only when the given article id equals the cached one and both are non-empty; a
     * mismatch or a missing start drops the call silently.
     */
    public void articleReadEnd(String resultPage, ArticleInfo articleInfo) {
        Logging.d(TAG, "articleReadEnd()| articleInfo = " + articleInfo);
        if (null == articleInfo) {
            return;
        }
        if (null == mReadArticleInfo) {
            Logging.d(TAG, "articleReadEnd()| not set start time, articleInfo is null");
            return;
        }

        String cachedArticleId = mReadArticleInfo.getArticleId();
        String inputArticleId = articleInfo.getArticleId();
        if (StringUtils.isEmpty(cachedArticleId) || StringUtils.isEmpty(inputArticleId)
                || !cachedArticleId.equals(inputArticleId)) {
            Logging.d(TAG, "articleReadEnd()| not the same article, do nothing");
            return;
        }

        // One end time feeds both records so they agree. For a start at 10000 ms and an end at
        // 72500 ms, the duration event gets 62500 ms, reported as 62 s, while the uc_news path
        // gets the two timestamps themselves.
        long endTime = System.currentTimeMillis();
        recordArticleReadDurationEvent(articleInfo, endTime - mReadStartTime);
        recordUcArticleReadDurationEvent(resultPage, articleInfo, mReadStartTime, endTime);
    }

    /**
     * Hands raw start and end timestamps in milliseconds, not a duration, to UserActionManager,
     * and only for articles whose type is uc_news. An empty resultPage skips the call even for
     * those articles.
     */
    private void recordUcArticleReadDurationEvent(String resultPage, ArticleInfo articleInfo,
                                                  long readStartTime, long readEndTime) {
        if (StringUtils.isEmpty(resultPage) || null == articleInfo) {
            Logging.d(TAG, "recordUcArticleReadDurationEvent()| param is empty");
            return;
        }

        ArticleType articleType = articleInfo.getType();
        if (ArticleType.uc_news != articleType) {
            // articleType may be null here, so the log guards before reading its value.
            Logging.d(TAG, "recordUcArticleReadDurationEvent()| not uc article, return " + (null == articleType ? null : articleType.getValue()));
            return;
        }

        // The recoid and item type come from the article itself; the last argument is passed as
        // null.
        UserActionManager.getInstance().recordClickUcNewsAction(articleInfo.getArticleId(),
                articleInfo.getType().getValue(),
                readStartTime,
                readEndTime,
                resultPage,
                articleInfo.getRecoid(),
                articleInfo.getItemType(),
                null);
    }


    public void articlePlayStart(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            Logging.d(TAG, "articlePlayStart()| articleInfo is null");
            return;
        }
        Logging.d(TAG, "articlePlayStart()| articleId = " + articleInfo.getArticleId());

        // mPlayDuration is kept when the same article starts again, so a start after a pause resumes
        // the same session and keeps adding to the running total. A different article starts from zero.
        String cachedArticleId = null == mPlayArticleInfo ? null : mPlayArticleInfo.getArticleId();
        // A null cached id, from no play yet or a finished one, always resets the total. So does
        // any id that is not equal, including a null input id.
        if (null == cachedArticleId || !cachedArticleId.equals(articleInfo.getArticleId())) {
            mPlayDuration = 0;
        }
        mPlayArticleInfo = articleInfo;
        // Starting again while already playing overwrites the start time, so the span since the
        // earlier start is never added to the total.
        mPlayStartTime = System.currentTimeMillis();
        mPlayState = PlayState.PLAY;
    }

    /**
     * Uses the same matching rule as articleReadEnd: both ids must be non-empty and equal,
     * otherwise nothing changes.
     */
    public void articlePlayPause(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            Logging.d(TAG, "articlePlayPause()| articleInfo is null");
            return;
        }
        Logging.d(TAG, "articlePlayPause()| articleId = " + articleInfo.getArticleId());

        if (null == mPlayArticleInfo) {
            Logging.d(TAG, "articlePlayPause()| not set start time, articleInfo is null");
            return;
        }

        String cachedArticleId = mPlayArticleInfo.getArticleId();
        String inputArticleId = articleInfo.getArticleId();
        if (StringUtils.isEmpty(cachedArticleId)
                || StringUtils.isEmpty(inputArticleId)
                || !cachedArticleId.equals(inputArticleId)) {
            Logging.d(TAG, "articlePlayPause()| not the same article, do nothing");
            return;
        }

        // Each call adds the span since the latest start, whatever mPlayState was. For example,
        // starts at 0 and 8000 with pauses at 5000 and 11000 give 5000 + 3000 = 8000 ms.
        mPlayState = PlayState.PAUSE;
        long duration = System.currentTimeMillis() - mPlayStartTime;
        mPlayDuration += duration;
        Logging.d(TAG, "articlePlayPause()| playDuration = " + mPlayDuration);
    }

    public void articlePlayFinish(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            Logging.d(TAG, "articlePlayFinish()| articleInfo is null");
            return;
        }
        Logging.d(TAG, "articlePlayFinish()| articleId = " + articleInfo.getArticleId());

        if (null == mPlayArticleInfo) {
            Logging.d(TAG, "articlePlayFinish()| not set start time, articleInfo is null");
            return;
        }

        String cachedArticleId = mPlayArticleInfo.getArticleId();
        String inputArticleId = articleInfo.getArticleId();
        if (StringUtils.isEmpty(cachedArticleId)
                || StringUtils.isEmpty(inputArticleId)
                || !cachedArticleId.equals(inputArticleId)) {
            Logging.d(TAG, "articlePlayFinish()| not the same article, do nothing");
            return;
        }

        // A finish straight from playing first folds in the open span through articlePlayPause,
        // whose id checks pass because the same ids were just checked. A finish after a pause adds
        // nothing more.
        if (mPlayState == PlayState.PLAY) {
            Logging.d(TAG, "articlePlayFinish()| PlayState = PLAY, need pause");
            articlePlayPause(articleInfo);
        }

        // Sends the total reached above, so 8000 ms becomes d_dur 8. The reset afterwards makes
        // the next start of any article begin from zero.
        recordArticlePlayDurationEvent(articleInfo, mPlayDuration);
        mPlayDuration = 0;
        mPlayArticleInfo = null;
        mPlayState = PlayState.FINISH;
    }

    /**
     * Returns null before any start and after each finish.
     */
    public ArticleInfo getPlayArticleInfo() {
        return mPlayArticleInfo;
    }

    /**
     * Builds one entry per card whose first article has a non-empty id, in list order, and reports
     * the entries with the page and the list size.
     */
    public void articleRequestResult(List<CardsInfo> cardsInfoList) {
        Logging.d(TAG, "articleRequestResult()| cardsInfoList = " + cardsInfoList);

        if (ArrayUtils.isEmpty(cardsInfoList)) {
            return;
        }

        String articleIdList = "";
        String sourcePage = "";
        // Counted before filtering, so null cards and cards without a usable article still count
        // toward i_totalnum.
        final int totalNum = cardsInfoList.size();
        for (CardsInfo cardsInfo : cardsInfoList) {
            if (null == cardsInfo) {
                continue;
            }
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (null == articleInfo) {
                continue;
            }
            String articleId = articleInfo.getArticleId();
            if (StringUtils.isEmpty(articleId)) {
                continue;
            }
            // The first non-empty source page among the kept articles is used for the whole list.
            if (StringUtils.isEmpty(sourcePage)) {
                sourcePage = articleInfo.getSourcePage();
            }

            String resultFrom = RESULT_FROM_ENGINES;
            int articleResultFrom = articleInfo.getResultFrom();
            // Only these three values map to the artificial flag; any other value, including 0 and
            // 5, keeps the engines flag.
            if (1 == articleResultFrom
                    || 3 == articleResultFrom
                    || 4 == articleResultFrom) {
                resultFrom = RESULT_FROM_ARTIFICIAL;
            }
            // Example: cards with ids a (resultFrom 3) and b (resultFrom 0) plus one null card
            // give a|1,b|0 after the trim below, with totalNum 3.
            articleIdList += (articleId + SEPARATOR_LINE + resultFrom + SEPARATOR_COMMA);
        }

        if (StringUtils.isEmpty(articleIdList)) {
            Logging.d(TAG, "articleRequestResult()| articleIdList is null");
            return;
        }
        // The empty case has already returned above, so a trailing comma is always present here to
        // drop.
        articleIdList = articleIdList.substring(0, articleIdList.length() - 1);

        recordArticleRequestResultEvent(articleIdList, sourcePage, totalNum);
    }

    /**
     * Sends FT01001 with the article's own source page and result-from, or with both looked up
     * when its source page is empty.
     */
    public void recordArticleClickEvent(ArticleInfo articleInfo) {
        Logging.d(TAG, "recordArticleClickEvent()| articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        // Both values are replaced together, so a stored result-from is used only when the source
        // page also had to be looked up.
        if (StringUtils.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        DataStatisticsHelper.recordRecEvent("FT01001",
                EventExtraBuilder.newBuilder()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", mSsid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId()));

    }

    /**
     * isAdd selects FT01004 for adding and FT01005 otherwise; items without metadata send nothing.
     */
    public void recordAddToListEvent(boolean isAdd, DocumentItem documentItem) {
        if (null == documentItem) {
            return;
        }

        MetaData metaData = documentItem.getMetaData();
        if (null == metaData) {
            Logging.d(TAG, "recordAddToListEvent()| metaData is null");
            return;
        }

        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(metaData);
        int resultFrom;
        String sotrcePage = "";
        // When the metadata does not parse into an article, a new ArticleInfo is filled from the
        // metadata fields. Result-from is then fixed at 5 and the source page stays empty; of that
        // object, only the article id is sent.
        if (null == articleInfo) {
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
            resultFrom = 5;
        } else {
            resultFrom = articleInfo.getResultFrom();
            sotrcePage = articleInfo.getSourcePage();
            // Uses the same fallback as the other article events: an empty source page triggers
            // lookups for both values.
            if (StringUtils.isEmpty(sotrcePage)) {
                sotrcePage = getArticleSourcePage(articleInfo);
                resultFrom = getArticleResultFrom(articleInfo);
            }
        }

        String categoryId = "";
        String categoryName = "";

        // Only the first set returned for the origin id is reported. No sets, or a null first
        // entry, leaves both fields as empty strings.
        List<DocumentSet> documentSetList = DocumentListController.getInstance().queryCategoryList(documentItem
                .getOriginId());
        if (!ArrayUtils.isEmpty(documentSetList)) {
            DocumentSet documentSet = documentSetList.get(0);
            if (null != documentSet) {
                categoryId = documentSet.getId();
                categoryName = documentSet.getName();
            }
        }

        // d_cid is the list item's origin id, while d_textno is the article id from the parsed or
        // rebuilt ArticleInfo, so the two can differ.
        String cId = documentItem.getOriginId();
        String dType = DOCUMENT_SOURCE_TYPE_UGC;
        if (DocumentSourceUtils.isServerArticle(documentItem.getSource())) {
            dType = DOCUMENT_SOURCE_TYPE_PGC;
        }

        DataStatisticsHelper.recordRecEvent(
                isAdd ? "FT01004" : "FT01005",
                EventExtraBuilder.newBuilder()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", mSsid)
                        .setExtra("d_loc", sotrcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("i_listenid", categoryId)
                        .setExtra("i_title", categoryName)
                        .setExtra("d_cid", cId)
                        .setExtra("d_type", dType));
    }

    /**
     * Called only from articleReadEnd, with the end time minus the cached start time in
     * milliseconds.
     */
    private void recordArticleReadDurationEvent(ArticleInfo articleInfo, long readDuration) {
        Logging.d(TAG,
                "recordArticleReadDurationEvent() | duration = " + readDuration + ", articleInfo = " + articleInfo);
        if (null == articleInfo) {
            return;
        }
        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if (StringUtils.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        // Integer division truncates, so 2999 ms is reported as 2 s and anything under a second as
        // 0.
        long readDurationInSecond = readDuration / 1000;
        Logging.d(TAG, "recordArticleReadDurationEvent() | duration = " + readDurationInSecond + "s");

        DataStatisticsHelper.recordRecEvent("FT01002",
                EventExtraBuilder.newBuilder()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", mSsid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("d_readdur", readDurationInSecond + ""));
    }

    /**
     * Called only from articlePlayFinish with the summed play time in milliseconds; converts it to
     * whole seconds the same way as the read duration.
     */
    private void recordArticlePlayDurationEvent(ArticleInfo articleInfo, long playDuration) {
        Logging.d(TAG,
                "recordArticlePlayDurationEvent() | duration = " + playDuration + ", articleInfo = " + articleInfo);

        if (null == articleInfo) {
            return;
        }

        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if (StringUtils.isEmpty(sourcePage)) {
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        long playDurationInSecond = playDuration / 1000;
        Logging.d(TAG, "recordArticlePlayDurationEvent() | duration = " + playDurationInSecond + "s");

        DataStatisticsHelper.recordRecEvent("FT01003",
                EventExtraBuilder.newBuilder()
                        .setExtra("d_resultfrom", resultFrom + "")
                        .setExtra("i_ssid", mSsid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleInfo.getArticleId())
                        .setExtra("d_dur", playDurationInSecond + ""));
    }

    /**
     * An empty source page drops the event, so a list whose kept articles all lack a source page
     * is never reported.
     */
    private void recordArticleRequestResultEvent(String articleIdList, String sourcePage, int totalNum) {
        Logging.d(TAG,
                "recordArticleRequestResultEvent() | articleIdList = " + articleIdList + ", sourcePage = " + sourcePage + ", totalnum= " + totalNum);

        if (StringUtils.isEmpty(articleIdList) || StringUtils.isEmpty(sourcePage)) {
            return;
        }

        DataStatisticsHelper.recordRecEvent("FT01006",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_totalnum", totalNum + "")
                        .setExtra("i_ssid", mSsid)
                        .setExtra("d_loc", sourcePage)
                        .setExtra("d_textno", articleIdList));
    }

    /**
     * Unlike the article events, this one sends no session id; d_textno is the server id and d_cid
     * is the origin id.
     */
    public void recordDocumentContentUpdateEvent(DocumentItem documentItem) {
        Logging.d(TAG, "recordDocumentContentUpdateEvent()| documentItem = " + documentItem);

        if (null == documentItem) {
            return;
        }

        String categoryId = "";
        String categoryName = "";

        List<DocumentSet> documentSetList = DocumentListController.getInstance().queryCategoryList(documentItem
                .getOriginId());
        if (!ArrayUtils.isEmpty(documentSetList)) {
            DocumentSet documentSet = documentSetList.get(0);
            if (null != documentSet) {
                categoryId = documentSet.getId();
                categoryName = documentSet.getName();
            }
        }

        String dType = DOCUMENT_SOURCE_TYPE_UGC;
        if (DocumentSourceUtils.isServerArticle(documentItem.getSource())) {
            dType = DOCUMENT_SOURCE_TYPE_PGC;
        }

        DataStatisticsHelper.recordRecEvent("FT02001",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", categoryId)
                        .setExtra("i_title", categoryName)
                        .setExtra("d_textno", documentItem.getServerId())
                        .setExtra("d_cid", documentItem.getOriginId())
                        .setExtra("d_type", dType));
    }

    /**
     * Sends one FT02002 event per item with the same DocumentSet; null items are skipped inside
     * the single-item version.
     */
    public void recordDocumentItemCategoryChangeEvent(List<DocumentItem> documentItemList, DocumentSet oldDocumentSet) {
        Logging.d(TAG, "recordDocumentItemCategoryChangeEvent()| oldDocumentSet = " + oldDocumentSet
                + ", documentItemList =  " + documentItemList);

        if (ArrayUtils.isEmpty(documentItemList)) {
            return;
        }

        for (DocumentItem documentItem : documentItemList) {
            recordDocumentItemCategoryChangeEvent(documentItem, oldDocumentSet);
        }
    }

    /**
     * The stored category lookup reads whatever the list store holds at call time. Whether it
     * yields the category before or after the move therefore depends on calling this before or
     * after the store is updated.
     */
    public void recordDocumentItemCategoryChangeEvent(DocumentItem documentItem, DocumentSet oldDocumentSet) {
        Logging.d(TAG, "recordDocumentItemCategoryChangeEvent()| oldDocumentSet = " + oldDocumentSet
                + ", documentItem =  " + documentItem);

        if (null == documentItem) {
            return;
        }

        String oldCategoryId = "";
        String oldCategoryName = "";

        List<DocumentSet> documentSetList = DocumentListController.getInstance().queryCategoryList(documentItem
                .getOriginId());
        if (!ArrayUtils.isEmpty(documentSetList)) {
            DocumentSet documentSet = documentSetList.get(0);
            if (null != documentSet) {
                oldCategoryId = documentSet.getId();
                oldCategoryName = documentSet.getName();
            }
        }

        // The DocumentSet argument fills i_listenid and i_title, while the stored first category
        // fills d_listenid and d_title. A null argument sends null for both i_ fields.
        String newCategoryId = (null != oldDocumentSet) ? oldDocumentSet.getId() : null;
        String newCategoryName = (null != oldDocumentSet) ? oldDocumentSet.getName() : null;

        String dType = DOCUMENT_SOURCE_TYPE_UGC;
        if (DocumentSourceUtils.isServerArticle(documentItem.getSource())) {
            dType = DOCUMENT_SOURCE_TYPE_PGC;
        }

        DataStatisticsHelper.recordRecEvent("FT02002",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", newCategoryId)
                        .setExtra("i_title", newCategoryName)
                        .setExtra("d_textno", documentItem.getServerId())
                        .setExtra("d_cid", documentItem.getOriginId())
                        .setExtra("d_listenid", oldCategoryId)
                        .setExtra("d_title", oldCategoryName)
                        .setExtra("d_type", dType));
    }

    /**
     * Sends the set's id and name with FT03001; a null set sends nothing.
     */
    public void recordDocumentCategoryCreateEvent(DocumentSet documentSet) {
        Logging.d(TAG, "recordDocumentCategoryCreateEvent()| documentSet = " + documentSet);
        if (null == documentSet) {
            return;
        }

        DataStatisticsHelper.recordRecEvent("FT03001",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", documentSet.getId())
                        .setExtra("i_title", documentSet.getName()));
    }

    /**
     * The id list is null when no items are given, and the event is still sent with it.
     */
    public void recordDocumentCategoryDeleteEvent(DocumentSet documentSet, List<DocumentItem> documentItemList) {
        Logging.d(TAG, "recordDocumentCategoryCreateEvent()| documentSet = " + documentSet + ", documentItemList = "
                + documentItemList);
        if (null == documentSet) {
            return;
        }

        String documentItemIdList = getDocumentItemIdListWithSourceType(documentItemList);

        DataStatisticsHelper.recordRecEvent("FT03002",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", documentSet.getId())
                        .setExtra("i_title", documentSet.getName())
                        .setExtra("d_textno", documentItemIdList));
    }

    /**
     * Both lists must be non-empty, but the set itself may be null, which sends a null id and
     * name. The old order goes out as d_pretextno and the new one as d_textno, each as
     * originId|type entries.
     */
    public void recordDocumentItemSortEvent(DocumentSet documentSet, List<DocumentItem> oldDocumentItemList,
                                            List<DocumentItem> newDocumentItemList) {
        Logging.d(TAG, "recordDocumentItemSortEvent()| documentSet = " + documentSet
                + ", oldDocumentItemList = " + oldDocumentItemList
                + ", newDocumentItemList = " + newDocumentItemList);
        if (ArrayUtils.isEmpty(oldDocumentItemList) || ArrayUtils.isEmpty(newDocumentItemList)) {
            return;
        }

        String categoryId = null != documentSet ? documentSet.getId() : null;
        String categoryName = null != documentSet ? documentSet.getName() : null;
        String oldDocumentItemIdList = getDocumentItemIdListWithSourceType(oldDocumentItemList);
        String newDocumentItemIdList = getDocumentItemIdListWithSourceType(newDocumentItemList);

        DataStatisticsHelper.recordRecEvent("FT03003",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", categoryId)
                        .setExtra("i_title", categoryName)
                        .setExtra("d_pretextno", oldDocumentItemIdList)
                        .setExtra("d_textno", newDocumentItemIdList));
    }

    /**
     * Sends the current id and name, with the previous name as i_pretitle; oldTitle may be null
     * and is passed as it is.
     */
    public void recordDocumentCategoryRenameEvent(DocumentSet newDocumentSet, String oldTitle) {
        Logging.d(TAG, "recordDocumentCategoryRenameEvent()| oldName = " + oldTitle + ", documentSet = "
                + newDocumentSet);
        if (null == newDocumentSet) {
            return;
        }

        DataStatisticsHelper.recordRecEvent("FT03004",
                EventExtraBuilder.newBuilder()
                        .setExtra("i_listenid", newDocumentSet.getId())
                        .setExtra("i_title", newDocumentSet.getName())
                        .setExtra("i_pretitle", oldTitle));
    }

    /**
     * Play lifecycle: articlePlayStart sets PLAY, articlePlayPause sets PAUSE and
     * articlePlayFinish sets FINISH.
     */
    private static enum PlayState {
        PLAY, PAUSE, FINISH
    }

    /**
     * Returns null for a null or empty list and an empty string when every item is null. Otherwise
     * it returns entries such as x|0,y|1, where 0 marks a server article.
     */
    private String getDocumentItemIdListWithSourceType(List<DocumentItem> documentItemList) {
        if (ArrayUtils.isEmpty(documentItemList)) {
            return null;
        }

        String documentItemIdList = "";
        for (DocumentItem documentItem : documentItemList) {
            if (null == documentItem) {
                continue;
            }
            String dType = DOCUMENT_SOURCE_TYPE_UGC_ID;
            if (DocumentSourceUtils.isServerArticle(documentItem.getSource())) {
                dType = DOCUMENT_SOURCE_TYPE_PGC_ID;
            }

            // A null origin id is concatenated as the text null.
            documentItemIdList += (documentItem.getOriginId() + SEPARATOR_LINE + dType + SEPARATOR_COMMA);
        }

        if (!StringUtils.isEmpty(documentItemIdList)) {
            documentItemIdList = documentItemIdList.substring(0, documentItemIdList.length() - 1);
        }
        return documentItemIdList;
    }

    /**
     * 获取文章的SourcePage
     */
    private String getArticleSourcePage(ArticleInfo articleInfo) {
        if (null == articleInfo) {
            return null;
        }

        String sourcePage = articleInfo.getSourcePage();
        if (!StringUtils.isEmpty(sourcePage)) {
            return sourcePage;
        }

        // 查询数据库
        String originId = OriginIdGenerator.generateServerTtsArticleOriginId(articleInfo);
        // When no origin id can be generated, no lookup is possible and null is returned, which
        // then goes out as d_loc.
        if (StringUtils.isEmpty(originId)) {
            return null;
        }
        // The result comes from the stored metadata for that origin id and may itself be empty.
        sourcePage = MetaDataUpdateHelper.getInstance().getSourcePage(originId);
        Logging.d(TAG, "getArticleSourcePage() | try to query data base, originId = " + originId
                + ", sourcePage = " + sourcePage);
        return sourcePage;
    }

    /**
     * 获取文章的ResultFrom
     */
    private int getArticleResultFrom(ArticleInfo articleInfo) {
        // A null article, or one whose origin id cannot be generated, yields 4. A value of 5
        // already on the article is returned without a lookup.
        if (null == articleInfo) {
            return 4;
        } else if (articleInfo.getResultFrom() == 5) {
            return 5;
        }

        // 查询数据库
        String originId = OriginIdGenerator.generateServerTtsArticleOriginId(articleInfo);
        if (StringUtils.isEmpty(originId)) {
            return 4;
        }

        // Any other article takes the stored value for its origin id as it is.
        int resultFrom = MetaDataUpdateHelper.getInstance().getResultFrom(originId);
        Logging.d(TAG,
                "getArticleResultFrom() | try to query data base, originId = " + originId + ", resultFrom = "
                        + resultFrom);

        return resultFrom;
    }

    /**
     * 应用切到后台时更换ssid
     *
     * @param event app状态变更事件
     */
    public void onEventMainThread(EventAppState event) {
        Logging.d(TAG, "handleEventAppStateChange()| event= " + event);

        // Other app states leave the session id unchanged.
        if (event == EventAppState.background) {
            updateSsid();
        }
    }

}
