/*
 * Migrates the old historydocument table into play-history items. prepare fetches the play-history
 * db helper, canUpgrade checks that the table exists, and execUpgrade reads every row and hands it
 * to extractData, which builds a PlayListItem with its MetaData according to the row's document
 * type and writes it through that helper; deleteOldData then drops the table. The helper field is
 * the only state the methods share, so prepare has to come first. Rows of the five known types
 * feed_article, morning_news, user_edit, url_parse and favorite are written; rows of any other
 * type are read and skipped.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放历史数据库升级工具
 *
 */
public class HistoryUpgradeHelperV4 implements UpgradeStep {
    private static final String TAG = "HistoryUpgradeHelperV4";

    private static final String TABLE_NAME = "historydocument";

    /**
     * Null until prepare assigns it; while null, the write of each migrated row throws, and
     * execUpgrade logs that per row.
     */
    private PlayHistoryListDbHelper dbHelper;

    /**
     * Must run before execUpgrade, because extractData writes every migrated item through this
     * dbHelper.
     */
    @Override
    public void prepare() {
        SdkLog.debug(TAG, "initDbHelper()");
        dbHelper = DbHelperFactory.getPlayHistoryHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public boolean canUpgrade(Database database, int oldVersion, int newVersion) {
        // Only the presence of the table decides; the version numbers are not looked at.
        boolean canUpgrade = GreenDaoDBUtils.tableExists(database, "historydocument");

        SdkLog.debug(TAG, "canUpgrade() canUpgrade = " + canUpgrade);

        return canUpgrade;
    }

    @Override
    public void execUpgrade(Database database, int oldVersion, int newVersion) {
        Cursor cursor = null;
        int count = 0;

        // An exception from one row is logged and that row is skipped; later rows are still
        // migrated. Errors are only logged, not rethrown.
        try {
            // select * returns columns in table order, which extractData reads by position 0 to 8.
            cursor = database.rawQuery("select * from historydocument", null);

            // An empty table makes moveToFirst false, so nothing is migrated and the logged count
            // is 0.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        extractData(cursor);
                    } catch (Exception rowExp) {
                        SdkLog.debugWithThrowable(TAG, "execUpgrade() row migrate failed", rowExp);
                    }
                    // Also incremented for failed rows and unknown types, so the logged count is
                    // rows read, not items written. Example: 5 rows with one bad JSON body give
                    // count 5 but only 4 writes.
                    ++count;
                } while (cursor.moveToNext());
            }

            SdkLog.debug(TAG, "execUpgrade() migrate " + count + " history");
        } catch (Exception exp) {
            SdkLog.debugWithThrowable(TAG, "execUpgrade() error happened", exp);
        } finally {
            // Closed in finally so the cursor is released even when the query or the loop throws.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Turns the current cursor row into one PlayListItem and stores it with dbHelper.replace. JSON
     * and reflection errors propagate to execUpgrade, which logs them and moves on to the next
     * row.
     */
    private void extractData(Cursor cursor) throws JSONException,
            IllegalAccessException, InstantiationException {
        String historyId;
        String historyDocType;
        String title;
        String jsonData;
        String docId;
        String extra;
        long updateTime;
        String speakerInfo;
        String readProgressInfo;

        // Columns are read by index, so the table must hold id, type, title, JSON data, doc id,
        // extra, update time, speaker and progress in that order.
        historyId = cursor.getString(0);
        historyDocType = cursor.getString(1);
        title = cursor.getString(2);
        jsonData = cursor.getString(3);
        docId = cursor.getString(4);
        extra = cursor.getString(5);
        updateTime = cursor.getLong(6);
        speakerInfo = cursor.getString(7);
        readProgressInfo = cursor.getString(8);

        SdkLog.debug(TAG, "extractData() historyId = " + historyId + ", historyDocType = "
                + historyDocType + ", title = " + title + ", jsonData = " + jsonData
                + ", docId = " + docId + ", extra = " + extra + ", updateTime = " + updateTime
                + ", speakerInfo = " + speakerInfo + ", readProgressInfo = " + readProgressInfo);

        // Stays null when the type matches no branch, which the check before the write uses to
        // skip the row.
        PlayListItem item = null;

        // 订阅新闻历史，格式：feed_article
        if ("feed_article".equals(historyDocType)) {
            SdkLog.debug(TAG, "extractData() migrate feed_article");

            // jsonData holds a serialized ArticleInfo; its MetaData gets the SERVER_TTS id prefix,
            // and the item copies the origin id from it so both share one id.
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.fromJsonString(jsonData);
            SdkLog.debug(TAG, "extractData() articleInfo = " + articleInfo);

            // metaData转换
            MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS);

            // Without stored progress the broadcast percent stays at whatever buildMetaData set.
            if (readProgressInfo != null) {
                ReadProgress readProgress = new ReadProgress();
                readProgress.fromJsonString(readProgressInfo);
                // 保留历史播放进度
                metaData.setBroadcastPercent(readProgress.getProgressRatio());
            }


            item = new PlayListItem();
            item.setMetaData(metaData);
            item.setOriginId(metaData.getOriginId());
            item.setSource(ArticleSource.subscribe);
            item.setUpdateTime(updateTime);
        }
        // 早新闻播报消息
        else if ("morning_news".equals(historyDocType)) {
            // Morning-news rows keep only their title and the content field of their JSON and
            // become local metadata with source user_edit, so after migration they look the same
            // as user_edit rows.
            SdkLog.debug(TAG, "extractData() migrate morning_news");

            JSONObject jsonObj = new JSONObject(jsonData);
            // optString yields an empty string when the key is absent, so a row without content
            // still migrates with empty text.
            String content = jsonObj.optString("content");
            // 0 is kept as the progress when the row has no progress JSON.
            double percent = 0;
            if (readProgressInfo != null) {
                ReadProgress readProgress = new ReadProgress();
                readProgress.fromJsonString(readProgressInfo);
                percent = readProgress.getProgressRatio();
            }
            MetaData metaData = MetaDataUtils
                    .createLocalMetaData(title, content, percent, false);

            item = new PlayListItem();
            item.setMetaData(metaData);
            item.setOriginId(metaData.getOriginId());
            item.setUpdateTime(updateTime);
            item.setSource(ArticleSource.user_edit);
        }
        // 用户编辑
        else if ("user_edit".equals(historyDocType)) {
            // Handled the same way as morning_news: local metadata from the title and the JSON
            // content, with progress defaulting to 0.
            SdkLog.debug(TAG, "extractData() migrate user_edit");

            JSONObject jsonObj = new JSONObject(jsonData);
            String content = jsonObj.optString("content");
            double percent = 0;
            if (readProgressInfo != null) {
                ReadProgress readProgress = new ReadProgress();
                readProgress.fromJsonString(readProgressInfo);
                percent = readProgress.getProgressRatio();
            }

            MetaData metaData = MetaDataUtils
                    .createLocalMetaData(title, content, percent, false);

            item = new PlayListItem();
            item.setMetaData(metaData);
            item.setOriginId(metaData.getOriginId());
            item.setUpdateTime(updateTime);
            item.setSource(ArticleSource.user_edit);
        }
        // URL解析
        else if ("url_parse".equals(historyDocType)) {
            // Same steps as feed_article except for the URL_PARSE id prefix and the url_parse
            // source.
            SdkLog.debug(TAG, "extractData() migrate url_parse");

            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.fromJsonString(jsonData);
            SdkLog.debug(TAG, "extractData() articleInfo = " + articleInfo);

            // metaData转换
            MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.URL_PARSE);

            if (readProgressInfo != null) {
                ReadProgress readProgress = new ReadProgress();
                readProgress.fromJsonString(readProgressInfo);
                // 保留历史播放进度
                metaData.setBroadcastPercent(readProgress.getProgressRatio());
            }

            item = new PlayListItem();
            item.setMetaData(metaData);
            item.setOriginId(metaData.getOriginId());
            item.setSource(ArticleSource.url_parse);
            item.setUpdateTime(updateTime);
        }
        // 最新收藏
        else if ("favorite".equals(historyDocType)) {
            // Favorite rows wrap the item's own data in JSON, and the MetaData is filled field by
            // field here rather than through MetaDataUtils.
            SdkLog.debug(TAG, "extractData() migrate favorite");

            JSONObject jsonObj = new JSONObject(jsonData);

            String fromDocType = jsonObj.optString("documentType");
            String fromDocId = jsonObj.optString("docId");
            String fromTitle = jsonObj.optString("title");
            // optDouble returns NaN when percent is missing, and that NaN is stored as the
            // broadcast percent.
            double fromPercent = jsonObj.optDouble("percent");
            String fromContent = jsonObj.optString("content");
            String fromActionUrl = jsonObj.optString("actionUrl");
            String fromAction = jsonObj.optString("action");
            String fromSpeakerInfo = jsonObj.optString("speakerInfo");
            if (!StringUtils2.isEmpty(fromContent)
                    && '\ufeff' == fromContent.charAt(0)) {
                fromContent = fromContent.substring(1);
            }
            String fromImageUrl = jsonObj.optString("imageUrl");

            String fromJsonDataType = jsonObj.optString("fromJsonDataType");
            String fromJsonData = jsonObj.optString("fromJsonData");

            ArticleInfo article = null;
            // 判断解析出来的jsonData类型
            if ("article".equals(fromJsonDataType)) {
                // 解析来源数据为ArticleInfo对象
                article = JsonUtils.parseModel(fromJsonData, ArticleInfo.class);
            }

            ArticleSource source = ArticleSource.fromCode(jsonObj.optString("source"));
            // A missing or unknown source code falls back to user_edit whenever fromCode gives
            // null.
            if (source == null) {
                source = ArticleSource.user_edit;
            }
            // 根据来源数据计算originId
            String originId = DocumentUpgradeHelperV4.buildItemId(fromContent,fromActionUrl,article,source);

            // The item and its MetaData get the same origin id, which links the history entry to
            // its content.
            item = new PlayListItem();
            item.setOriginId(originId);
            item.setSource(source);
            item.setUpdateTime(updateTime);

            MetaData metaData = new MetaData();
            metaData.setOriginId(originId);
            metaData.setTitle(title);
            metaData.setContent(fromContent);
            metaData.setContentUrl(fromActionUrl);
            metaData.setMediaInfo((MediaInfo)null);
            metaData.setBroadcastPercent(fromPercent);
            // The row has no creation time of its own, so the history update time serves as the
            // creation time.
            metaData.setCreateTime(updateTime);
            metaData.setSpeaker(JsonUtils.parseModel(fromSpeakerInfo, SpeakerInfo.class));
            metaData.setReaded(false);
            metaData.setOriginData(MetaDataUtils.buildArticleJson(article));
            metaData.setExtra("");

            item.setMetaData(metaData);
        }

        SdkLog.debug(TAG, "extractData() playListItem = " + item);

        // Null means the type matched no branch; such rows are skipped without an error.
        if (item != null) {
            dbHelper.replace(item);
        }
    }

    @Override
    public void deleteOldData(Database database, int oldVersion, int newVersion) {
        SdkLog.debug(TAG, "deleteOldData()");
        // Dropping historydocument removes any rows that execUpgrade did not migrate.
        GreenDaoDBUtils.dropTable(database, "historydocument");
    }

}
