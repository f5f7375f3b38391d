/*
 * Moves each row of the old document table into the new storage, one cursor row per extractData
 * call. Rows typed as a file become NovelItem records in the novel helper, with their chapters,
 * speaker and reading progress. All other rows become a DocumentItem with its MetaData, keyed by
 * an origin id chosen from the row's source. initDbHelper must run first, because both insert
 * targets are assigned there. Progress for files is either read from the stored extra JSON or
 * rebuilt from the saved play percentage and the chapter positions.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.NovelListDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.dependency.base.utils.NovelIdGenerator;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 数据库4的迁移：从老表复制文档和文件数据
 */
public class DocumentUpgradeHelperV4 extends AbstractCopyOldTableUpgradeHelper {
    private static final String TAG = "DocumentUpgradeHelperV4";

    /**
     * 老的数据库表名
     */
    private static final String OLD_TABLE_NAME = "documentinfo";

    /**
     * Only when key_from_json_data_type equals this value is key_from_json_data parsed as an
     * ArticleInfo; otherwise the article stays null.
     */
    private static final String DATA_TYPE_ARTICLE = "article";
    private static final String ARTICLE = "article";
    /**
     * Both this value and OLD_TYPE_FILE send a row down the novel branch; any other type,
     * including null, becomes a document.
     */
    private static final String TYPE_FILE = "file";
    // 老版本数据库文档来源类型
    public static final String OLD_TYPE_FILE = "document";

    /**
     * Both helpers stay null until initDbHelper runs; an insert before that throws inside the try
     * in extractData, so the row is only logged and skipped.
     */
    private DocumentItemDbHelper mDocumentItemDbHelper;
    private NovelListDbHelper mFileDbHelper;

    @Override
    protected String getOldTableName() {
        return OLD_TABLE_NAME;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initDbHelper() {
        Context context = ReadAssistantApp.getAppContext();
        mDocumentItemDbHelper = SyncDbHelperFactory.getDocumentItemHelper(context);

        mFileDbHelper = SyncDbHelperFactory.getNovelHelper(context);
    }

    @Override
    protected void extractData(Cursor cursor) {
        // Any failure for a row, such as unparsable extra JSON or a failed insert, is caught and
        // logged at debug level, so that row is dropped and the remaining rows still migrate.
        try {
            extractDataWithException(cursor);
        } catch (Exception e) {
            Logging.d(TAG, "extractData()| error happened", e);
        }
    }

    /**
     * Columns are read by fixed position 0 to 9, so the old table's column order must match these
     * indexes.
     */
    private void extractDataWithException(Cursor cursor) throws Exception {
        /*
         * 对应老数据库中的字段
         */
        String type = cursor.getString(0);
        cursor.getString(1);
        String title = cursor.getString(2);
        double broadcastPercent = cursor.getDouble(3);
        String textContent = cursor.getString(4);
        String contentUrl = cursor.getString(5);
        cursor.getString(6);
        long updateTime = cursor.getLong(7);
        String speakerJson = cursor.getString(8);
        String sExtraForSource = cursor.getString(9);


        // 一些额外的信息
        JSONObject extraJson = new JSONObject();
        // With a null extra the empty object stays in place, so the optString lookups return empty
        // strings and optJSONObject returns null, and every later step falls back to its default.
        if (null != sExtraForSource) {
            extraJson = new JSONObject(sExtraForSource);
        }
        String coverUrl = extraJson.optString("key_imageurl");
        String dataType = extraJson.optString("key_from_json_data_type");
        String dataJson = extraJson.optString("key_from_json_data");

        ArticleInfo articleInfo = null;
        // A null articleInfo later selects the id rules that do not need an article and is passed
        // as is to generateOriginData.
        if (DATA_TYPE_ARTICLE.equals(dataType)) {
            articleInfo = JsonUtils.parseObject(dataJson, ArticleInfo.class);
        }

        if (TYPE_FILE.equals(type) || OLD_TYPE_FILE.equals(type)) {
            // 文件
            NovelItem novelItem = new NovelItem();
            // The novel id is derived from contentUrl, which this branch also stores as the file
            // path.
            novelItem.setNovelId(NovelIdGenerator.generateLocalOriginId(contentUrl));
            novelItem.setCoverUrl(coverUrl);
            novelItem.setFilePath(contentUrl);
            novelItem.setTitle(title);
            novelItem.setUpdateTime(updateTime);
            // Unlike documents, files never look at key_order; their order is always the update
            // time.
            novelItem.setOrder(updateTime);
            novelItem.setSpeaker(JsonUtils.parseObject(speakerJson, SpeakerInfo.class));
            JSONObject chapterInfoObj = extraJson.optJSONObject("key_chapterInfo");
            List<ChapterInfo> chapters = null;
            if (chapterInfoObj != null) {
                chapters = JsonUtils.parseArray(chapterInfoObj.optJSONArray("chapterList"),
                        ChapterInfo.class);
            }
            // 数据库扩展字段里可能有进度信息，没有时按播放百分比转换
            BroadcastProgressInfo progressInfo = JsonUtils.parseObject(extraJson,
                    "key_read_progress", BroadcastProgressInfo.class);
            // Stored progress takes priority; the percentage is converted only when chapters were
            // parsed, otherwise progress stays null.
            if (progressInfo == null && !ArrayUtils.isEmpty(chapters)) {
                progressInfo = transformProgress(chapters, broadcastPercent);
            }
            novelItem.setBroadcastProgressInfo(progressInfo);
            novelItem.setSource(NovelSource.file_system);
            // With no parsed chapters but some text, the whole text becomes one chapter titled
            // with the row title; with no text the parsed value, possibly null, is kept.
            novelItem.setChapterList(ArrayUtils.isEmpty(chapters) && textContent != null ? Arrays.asList(ChapterInfo.createChapterInfoByContent(title, textContent)) : chapters);

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "extractData()| novelItem= " + novelItem);
            }
            mFileDbHelper.insertItem(novelItem);
        } else {
            // *****************处理基础信息
            DocumentSource sourceType = DocumentSource
                    .parseFrom(extraJson.optString("key_source"));
            // Null and unknown sources both become user_edit, so generateOriginId never receives a
            // null source from this caller.
            if (sourceType == null) {
                sourceType = DocumentSource.user_edit;
            }
            if (DocumentSource.unknown == sourceType) {
                sourceType = DocumentSource.user_edit;
            }
            String documentOriginId = generateOriginId(textContent, contentUrl, articleInfo,
                    sourceType);

            DocumentItem documentItem = new DocumentItem();
            MetaData metaData = new MetaData();

            documentItem.setOriginId(documentOriginId);
            documentItem.setSource(sourceType);
            documentItem.setMetaData(metaData);
            documentItem.setUpdateTime(updateTime);
            // 排序优先取扩展字段中的order，否则用updatetime
            long order = (StringUtils.isEmpty(sExtraForSource)) ? updateTime : parseOrder(
                    extraJson, updateTime);
            documentItem.setOrder(order);

            metaData.setOriginId(documentOriginId);
            metaData.setTitle(title);
            metaData.setContent(textContent);
            metaData.setContentUrl(contentUrl);
            metaData.setMediaInfo(null);
            metaData.setBroadcastPercent(broadcastPercent);
            metaData.setCreateTime(updateTime);
            metaData.setSpeaker(JsonUtils.parseObject(speakerJson, SpeakerInfo.class));
            metaData.setReaded(false);
            // Origin data is built from articleInfo, which is null whenever the extra JSON held no
            // article.
            metaData.setOriginData(MetaDataUtils.generateOriginData(articleInfo));
            metaData.setExtra("");

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "extractData()| documentItem= " + documentItem);
            }

            // 往数据库插入
            mDocumentItemDbHelper.insertItem(documentItem);
        }
    }

    /**
     * 根据原始信息检验得到唯一标识文档条目的origin id
     * 
     * @param textContent
     * @param contentUrl
     * @param articleInfo
     * @param sourceType
     * @return
     */
    static String generateOriginId(String textContent, String contentUrl, ArticleInfo articleInfo,
            DocumentSource sourceType) {
        String documentOriginId = null;
        // 不同来源的数据会采用不同的id生成规则
        switch (sourceType) {
            case url_parse:
                documentOriginId = (articleInfo != null) ? OriginIdGenerator
                        .generateUrlParseOriginId(articleInfo) : OriginIdGenerator.generateOriginId(
                        DataModule.URL_PARSE, MD5Utils.md5Encode(contentUrl));
                break;
            case column:
                documentOriginId = (articleInfo != null) ? OriginIdGenerator
                        .generateServerAudioArticleOriginId(articleInfo) : OriginIdGenerator
                        .generateUserEditOriginId(textContent);
                break;
            case subscribe:
                documentOriginId = (articleInfo != null) ? OriginIdGenerator
                        .generateServerTtsArticleOriginId(articleInfo) : OriginIdGenerator
                        .generateUserEditOriginId(textContent);
                break;
            default:
                documentOriginId = OriginIdGenerator.generateUserEditOriginId(textContent);
                break;
        }
        return documentOriginId;
    }
    
    private BroadcastProgressInfo transformProgress(List<ChapterInfo> chapters,
            double broadcastPercent) {
        BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
        // This returns an empty progress object, not null, so the file branch stores a blank
        // progress when the percentage is zero.
        if (ArrayUtils.isEmpty(chapters) || 0.0 == broadcastPercent) {
            return progressInfo;
        }

        int[] data = getProgressData(chapters, broadcastPercent);

        // getProgressData has the same guards as above, so by this point it returns an array.
        if (data != null) {
            progressInfo.setCurrentPageIndex(data[0]);
            progressInfo.setOffsetInPage(data[1]);
            progressInfo.setCurrentPageLength(data[2]);
            progressInfo.setTotalPageCount(data[3]);
        }
        return progressInfo;
    }

    /**
     * Example: key_order 1500 gives 1500, while key_order 0, a negative value or a missing key all
     * give defaultOrder, which is the update time here.
     */
    private static long parseOrder(JSONObject extra, long defaultOrder) {
        if (extra == null) {
            return defaultOrder;
        }
        if (extra.has("key_order")) {
            long order4Server = extra.optLong("key_order");
            if (order4Server <= 0)
                order4Server = defaultOrder;
            return order4Server;
        }
        return defaultOrder;
    }
    
    /* 0表示currentChapterIndex，1表示offsetInChapter，2表示currentChapterLength，3表示totalChapterCount */
    private static int[] getProgressData(List<ChapterInfo> chapterList, double broadcastPercent) {
        // The four result slots hold the chapter index, the offset in that chapter, the chapter
        // length and the chapter count.
        if (ArrayUtils.isEmpty(chapterList) || 0.0 == broadcastPercent) {
            return null;
        }

        int[] progress = new int[4];
        // The total length is taken as the end position of the last chapter, which assumes the
        // list is ordered by position.
        int totalLength = chapterList.get(chapterList.size() - 1).getPosChapterEnd();
        // Example: two chapters [0,100) and [100,250), total 250, percent 0.5 gives position 125,
        // which falls in chapter 1 with offset 25, length 150 and count 2.
        int currentPos = (int) Math.round(totalLength * broadcastPercent);
        ChapterInfo currentChapterInfo = null;

        for (ChapterInfo chapterInfo : chapterList) {
            // Ranges are half-open, with the begin position inclusive and the end position
            // exclusive.
            if (currentPos >= chapterInfo.getPosChapterBegin()
                    && currentPos < chapterInfo.getPosChapterEnd()) {
                currentChapterInfo = chapterInfo;
                break;
            }
        }

        // A position in no range, such as percent 1.0 giving exactly 250 in the example above,
        // falls back to chapter 0, and the offset is still measured from its begin position,
        // giving 250.
        if (currentChapterInfo == null) {
            currentChapterInfo = chapterList.get(0);
        }

        // indexOf finds the chapter by equals, so the first equal chapter in the list gives the
        // index.
        progress[0] = chapterList.indexOf(currentChapterInfo);
        progress[1] = currentPos - currentChapterInfo.getPosChapterBegin();
        progress[2] = currentChapterInfo.getPosChapterEnd()
                - currentChapterInfo.getPosChapterBegin();
        progress[3] = chapterList.size();

        return progress;
    }
}
