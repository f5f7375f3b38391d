/*
 * Moves play history from the old historydocument table into the history list held by the sync
 * helper, one row at a time. initDbHelper must run first to obtain that helper, and canUpgrade
 * lets the upgrade run only when the old table exists. execUpgrade walks every row and hands each
 * to extractData, and deleteOldData drops the old table afterwards. extractData reads nine columns
 * by position, builds a PlayListItem whose MetaData is derived according to the row's document
 * type, and inserts it. Rows of an unrecognised type produce no item and are passed over without
 * error.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.impl.sync.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.a.a.b.a_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放历史迁移helper
 *
 */
public class HistoryUpgradeHelperV4 implements IDbUpgradeHelper {
    private static final String TAG = "HistoryUpgradeHelperV4";

    /**
     * Old table read by execUpgrade and dropped by deleteOldData; its columns are read by index,
     * so their order must stay as extractData expects.
     */
    private static final String OLD_TABLE_NAME = "historydocument";

    /**
     * Set by initDbHelper and used for every insert in extractData; if execUpgrade ran without it,
     * each row's insert would throw and be logged and skipped by the per-row catch.
     */
    private PlayHistoryListDbHelper mHistoryDbHelper;

    @Override
    public void initDbHelper() {
        Logging.d(TAG, "initDbHelper()");
        mHistoryDbHelper = SyncDbHelperFactory.getHistoryListHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int newVersion) {
        // The version numbers are not consulted; the upgrade runs whenever the old table is
        // present.
        boolean canUpgrade = GreenDaoDBUtils.tableExists(db, OLD_TABLE_NAME);
        Logging.d(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
        return canUpgrade;
    }

    @Override
    public void execUpgrade(a_2 db, int oldVersion, int newVersion) {
        Cursor cursor = null;
        int migrateCnt = 0;
        // An exception from one row is logged and that row is skipped; later rows are still
        // migrated, and finally still closes the cursor.
        try {
            // select * makes the result's column order follow the table's definition, which the
            // fixed indexes in extractData rely on.
            String sql = "select * from " + OLD_TABLE_NAME;
            cursor = db.a(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    try {
                        extractData(cursor);
                    } catch (Exception rowExp) {
                        Logging.d(TAG, "execUpgrade() row migrate failed", rowExp);
                    }
                    // The count includes rows that failed or had an unknown type, so the logged
                    // total is rows visited: 5 rows with one failure still logs 5.
                    ++migrateCnt;
                } while (cursor.moveToNext());
            }
            Logging.d(TAG, "execUpgrade() migrate " + migrateCnt + " history");
        } catch (Exception e) {
            Logging.d(TAG, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the nine columns by position, historyId at 0 through readProgressInfo at 8; any
     * declared exception propagates to execUpgrade, which skips only this row.
     */
    private void extractData(Cursor cursor) throws JSONException, IllegalAccessException, InstantiationException {
        String historyId = cursor.getString(0);
        String historyDocType = cursor.getString(1);
        String title = cursor.getString(2);
        String jsonData = cursor.getString(3);
        String docId = cursor.getString(4);
        String extra = cursor.getString(5);
        long updateTime = cursor.getLong(6);
        String speakerInfo = cursor.getString(7);
        String readProgressInfo = cursor.getString(8);

        Logging.d(TAG, "extractData() historyId = " + historyId + ", historyDocType = " + historyDocType + ", title = " + title
                + ", jsonData = " + jsonData + ", docId = " + docId + ", extra = " + extra + ", updateTime = " + updateTime
                + ", speakerInfo = " + speakerInfo + ", readProgressInfo = " + readProgressInfo);

        // Stays null for any type not matched below, and the null check at the end then skips the
        // insert.
        PlayListItem playListItem = null;
        if ("feed_article".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate feed_article");
            // 为服务端存储内容的文档历史
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(jsonData);
            Logging.d(TAG, "extractData() articleInfo = " + articleInfo);
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, DataModule.SERVER_TTS);
            // Without progress data the percent is left as generateMetaData set it, whereas the
            // user-edit branches default to 0.
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                metaData.setBroadcastPercent(progressInfo.calculateReadPercent());
            }
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setSource(DocumentSource.subscribe);
            playListItem.setUpdateTime(updateTime);
        } else if ("morning_news".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate morning_news");
            // 为早报
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");
            double broadcastPercent = 0d;
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                broadcastPercent = progressInfo.calculateReadPercent();
            }
            MetaData metaData = MetaDataUtils.generateUserEditMetaData(title, content, broadcastPercent, false);
            // 为用户编辑的文档历史
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setUpdateTime(updateTime);
            playListItem.setSource(DocumentSource.user_edit);
        } else if ("user_edit".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate user_edit");
            // 为用户编辑的文档历史
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");
            double broadcastPercent = 0d;
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                broadcastPercent = progressInfo.calculateReadPercent();
            }
            MetaData metaData = MetaDataUtils.generateUserEditMetaData(title, content, broadcastPercent, false);
            // 为用户编辑的文档历史
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setUpdateTime(updateTime);
            playListItem.setSource(DocumentSource.user_edit);
        } else if ("url_parse".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate url_parse");
            // 为链接解析文档历史
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(jsonData);
            Logging.d(TAG, "extractData() articleInfo = " + articleInfo);

            // Same path as feed_article but with the URL_PARSE module and the url_parse source.
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, DataModule.URL_PARSE);
            if (readProgressInfo != null) {
                BroadcastProgressInfo entity = new BroadcastProgressInfo();
                entity.parseJson(readProgressInfo);
                metaData.setBroadcastPercent(entity.calculateReadPercent());
            }
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setSource(DocumentSource.url_parse);
            playListItem.setUpdateTime(updateTime);
        } else if ("favorite".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate favorite");
            // 收藏的文档，当做文件或者文章播放
            JSONObject jsonObject = new JSONObject(jsonData);
            String documentType = jsonObject.optString("documentType");
            String docId2 = jsonObject.optString("docId");
            String title2 = jsonObject.optString("title");
            double percent = jsonObject.optDouble("percent");
            String content = jsonObject.optString("content");
            String actionUrl = jsonObject.optString("actionUrl");
            String action = jsonObject.optString("action");
            String speakerInfo2 = jsonObject.optString("speakerInfo");
            if (!StringUtils.isEmpty(content)) {
                if (content.charAt(0) == 0xfeff) {
                    //过滤前导BOM字符
                    content = content.substring(1);
                }
            }
            String imageUrl = jsonObject.optString("imageUrl");
            String fromJsonDataType = jsonObject.optString("fromJsonDataType");
            String fromJsonData = jsonObject.optString("fromJsonData");

            // Article info exists only when fromJsonDataType is "article"; otherwise null goes
            // into both the origin id and the origin data.
            ArticleInfo articleInfo = "article".equals(fromJsonDataType) ? JsonUtils.parseObject(fromJsonData, ArticleInfo.class) : null;

            // The source string comes from the payload; when parseFrom yields null, the entry is
            // treated as user edited.
            DocumentSource documentSource = DocumentSource.parseFrom(jsonObject.optString("source"));
            if (documentSource == null) {
                documentSource = DocumentSource.user_edit;
            }
            // Computed once and written to both the item and its metadata so the two carry the
            // same origin id.
            String originId = DocumentUpgradeHelperV4.generateOriginId(content, actionUrl, articleInfo, documentSource);

            playListItem = new PlayListItem();
            playListItem.setOriginId(originId);
            playListItem.setSource(documentSource);
            playListItem.setUpdateTime(updateTime);
            MetaData metaData = new MetaData();
            metaData.setOriginId(originId);
            // The stored title is the row's own title column, not the payload's title field.
            metaData.setTitle(title);
            metaData.setContent(content);
            metaData.setContentUrl(actionUrl);
            metaData.setMediaInfo(null);
            // Progress here comes from the payload's percent field, not from the row's progress
            // column.
            metaData.setBroadcastPercent(percent);
            metaData.setCreateTime(updateTime);
            metaData.setSpeaker(JsonUtils.parseObject(speakerInfo2, SpeakerInfo.class));
            metaData.setReaded(false);
            metaData.setOriginData(MetaDataUtils.generateOriginData(articleInfo));
            metaData.setExtra("");
            playListItem.setMetaData(metaData);
        }
        Logging.d(TAG, "extractData() playListItem = " + playListItem);
        if (playListItem != null) {
            mHistoryDbHelper.insertOrUpdate(playListItem);
        }
    }

    @Override
    public void deleteOldData(a_2 db, int oldVersion, int newVersion) {
        Logging.d(TAG, "deleteOldData()");
        // Drops the old table without checking how many rows migrated.
        GreenDaoDBUtils.dropTable(db, OLD_TABLE_NAME);
    }
}
