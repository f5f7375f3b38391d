/*
 * Moves play-list rows from the legacy playlist table into the current play-list store during a
 * database upgrade. canUpgrade only checks that the old table exists. execUpgrade first reads a
 * stored broadcast type and skips the whole migration when that type is missing or is a file
 * document. Otherwise it walks every row and hands each to extractData, which builds a
 * PlayListItem from the row's document type and writes it through the helper set by initDbHelper.
 * initDbHelper must therefore run before execUpgrade, and deleteOldData drops the old table
 * afterwards.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV4;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListUpgradeHelperV4 implements IDbUpgradeHelper {
    private static final String TAG = "PlayListUpgradeHelperV4";

    /**
     * The same name is used to test for the legacy table, read it and finally drop it, so all
     * three steps act on one table.
     */
    private static final String OLD_TABLE_NAME = "playlist";

    /**
     * Set only by initDbHelper and used by extractData for every migrated row. If execUpgrade runs
     * first, each row throws, and the per-row catch logs it as failed.
     */
    private PlayListDbHelper mPlayListDbHelper;

    @Override
    public void initDbHelper() {
        Logging.d(TAG, "initDbHelper()");
        mPlayListDbHelper = SyncDbHelperFactory.getPlayListHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        // Only the table's existence decides the answer; the old and new version numbers are not
        // consulted.
        boolean canUpgrade = GreenDaoDBUtils.tableExists(db, OLD_TABLE_NAME);
        Logging.d(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
        return canUpgrade;
    }

    @Override
    public void execUpgrade(Database db, int oldVersion, int newVersion) {
        // The broadcast type saved under this setting key gates the migration. When parsing yields
        // null, the method returns before the table is opened, so no rows are carried over.
        BroadcastType broadcastType = BroadcastType.parseFrom(IflySetting.getInstance().getString("com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));
        if (broadcastType == null) {
            Logging.d(TAG, "execUpgrade() playlist is empty, return");
            return;
        }

        // A play list built from a file document is not migrated at all; only the other broadcast
        // types reach the row loop.
        if (broadcastType == BroadcastType.FILE_DOC) {
            Logging.d(TAG, "execUpgrade() playlist is file, return");
            return;
        }

        Cursor cursor = null;
        // An exception from one row is logged and that row is skipped; later rows are still
        // migrated. The count is of the rows that succeeded.
        try {
            // extractData reads columns by position, so selecting every column keeps the old
            // table's column order that those positions depend on.
            cursor = db.a("select * from " + OLD_TABLE_NAME, null);

            int migrateCount = 0;
            // On an empty table moveToFirst is false, so the loop body never runs and the logged
            // count is zero.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        extractData(cursor);
                        // The counter also rises for rows whose document type matches no branch in
                        // extractData, because those rows return normally without inserting
                        // anything.
                        migrateCount++;
                    } catch (Exception rowExp) {
                        Logging.d(TAG, "execUpgrade() row migrate failed", rowExp);
                    }
                } while (cursor.moveToNext());
            }

            Logging.d(TAG, "execUpgrade() migrate " + migrateCount + " playlist item");
        } catch (Exception e) {
            Logging.d(TAG, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Converts one old row into a PlayListItem and inserts or updates it. Columns are taken by
     * position 0 through 8 (id, type, title, JSON payload, doc id, extra, update time, speaker,
     * progress), so a change in the old column order would put values into the wrong fields. The
     * declared checked exceptions are left to the per-row catch in execUpgrade.
     */
    private void extractData(Cursor cursor) throws JSONException, IllegalAccessException, InstantiationException {
        int index = 0;
        String historyId = cursor.getString(index++);
        String historyDocType = cursor.getString(index++);
        String title = cursor.getString(index++);
        String jsonData = cursor.getString(index++);
        String docId = cursor.getString(index++);
        String extra = cursor.getString(index++);
        long updateTime = cursor.getLong(index++);
        String speakerInfo = cursor.getString(index++);
        String readProgressInfo = cursor.getString(index++);

        Logging.d(TAG, "extractData() historyId = " + historyId
                + ", historyDocType = " + historyDocType
                + ", title = " + title
                + ", jsonData = " + jsonData
                + ", docId = " + docId
                + ", extra = " + extra
                + ", updateTime = " + updateTime
                + ", speakerInfo = " + speakerInfo
                + ", readProgressInfo = " + readProgressInfo
        );

        PlayListItem playListItem = null;
        // For feed_article rows the payload is itself an ArticleInfo. Its metadata is built for
        // server TTS, and the item is tagged as a subscription using the row's update time.
        if ("feed_article".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate feed_article");
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(jsonData);
            Logging.d(TAG, "extractData() articleInfo = " + articleInfo);
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, DataModule.SERVER_TTS);
            // A non-null progress column overrides whatever percent generateMetaData set; a null
            // column keeps that value.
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
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");

            // The percent defaults to 0 when the progress column is null. It is passed into
            // generateUserEditMetaData rather than set on the metadata afterwards.
            double broadcastPercent = 0;
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                broadcastPercent = progressInfo.calculateReadPercent();
            }
            MetaData metaData = MetaDataUtils.generateUserEditMetaData(title, content, broadcastPercent, false);
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setUpdateTime(updateTime);
            playListItem.setSource(DocumentSource.user_edit);
        } else if ("user_edit".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate user_edit");
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");

            double broadcastPercent = 0;
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                broadcastPercent = progressInfo.calculateReadPercent();
            }
            MetaData metaData = MetaDataUtils.generateUserEditMetaData(title, content, broadcastPercent, false);
            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setUpdateTime(updateTime);
            playListItem.setSource(DocumentSource.user_edit);
        } else if ("url_parse".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate url_parse");
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(jsonData);
            Logging.d(TAG, "extractData() articleInfo = " + articleInfo);
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, DataModule.URL_PARSE);
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                metaData.setBroadcastPercent(progressInfo.calculateReadPercent());
            }

            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setSource(DocumentSource.url_parse);
            playListItem.setUpdateTime(updateTime);
        } else if ("favorite".equals(historyDocType)) {
            Logging.d(TAG, "extractData() migrate favorite");
            JSONObject jsonObject = new JSONObject(jsonData);
            String documentType = jsonObject.optString("documentType");
            String docId1 = jsonObject.optString("docId");
            String title1 = jsonObject.optString("title");
            double percent = jsonObject.optDouble("percent");
            String content = jsonObject.optString("content");
            String actionUrl = jsonObject.optString("actionUrl");
            String action = jsonObject.optString("action");
            long updateTime1 = jsonObject.optLong("updateTime");
            String speakerInfo1 = jsonObject.optString("speakerInfo");
            // A first character with code 65279 is dropped before the content is used for the
            // origin id and stored. Empty content is left as it is.
            if (!StringUtils.isEmpty(content) && content.charAt(0) == 65279) {
                content = content.substring(1);
            }
            String imageUrl = jsonObject.optString("imageUrl");
            String fromJsonDataType = jsonObject.optString("fromJsonDataType");
            String fromJsonData = jsonObject.optString("fromJsonData");
            ArticleInfo articleInfo = null;
            // Article data is parsed only when the payload marks it as an article. For any other
            // type articleInfo stays null, and that null is passed to both generateOriginId and
            // generateOriginData.
            if ("article".equals(fromJsonDataType)) {
                articleInfo = JsonUtils.parseObject(fromJsonData, ArticleInfo.class);
            }
            String sourceString = jsonObject.optString("source");
            DocumentSource source = DocumentSource.parseFrom(sourceString);
            // A source string that parseFrom cannot map falls back to user_edit. For example, a
            // payload whose source parses to null is filed as a user-edited document.
            if (source == null) {
                source = DocumentSource.user_edit;
            }
            // Uses the origin id scheme of DocumentUpgradeHelperV4. The same id is set on both the
            // item and its metadata, which keeps the two linked.
            String originId = DocumentUpgradeHelperV4.generateOriginId(content, actionUrl, articleInfo, source);

            playListItem = new PlayListItem();
            playListItem.setOriginId(originId);
            playListItem.setSource(source);
            playListItem.setUpdateTime(updateTime1);

            MetaData metaData = new MetaData();
            metaData.setOriginId(originId);
            // The title comes from the row's title column, while content, URL, percent and create
            // time come from the payload.
            metaData.setTitle(title);
            metaData.setContent(content);
            metaData.setContentUrl(actionUrl);
            metaData.setMediaInfo(null);
            metaData.setBroadcastPercent(percent);
            metaData.setCreateTime(updateTime1);
            SpeakerInfo speakerInfo2 = JsonUtils.parseObject(speakerInfo1, SpeakerInfo.class);
            metaData.setSpeaker(speakerInfo2);
            metaData.setReaded(false);
            metaData.setOriginData(MetaDataUtils.generateOriginData(articleInfo));
            metaData.setExtra("");

            playListItem.setMetaData(metaData);
        } else if ("column_audio".equals(historyDocType)) {
            // column_audio nests the article as a JSON string under articleInfo. A synthetic
            // article is treated as server TTS and any other as server audio; for example, a
            // non-synthetic column article gets DataModule.SERVER_AUDIO.
            Logging.d(TAG, "extractData() migrate column_audio");
            JSONObject jsonObject = new JSONObject(jsonData);
            String articleInfoStr = jsonObject.optString("articleInfo");
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.parseJson(articleInfoStr);
            Logging.d(TAG, "extractData() articleInfo = " + articleInfo);
            MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ArticleUtils.isSynthetic(articleInfo) ? DataModule.SERVER_TTS : DataModule.SERVER_AUDIO);
            if (readProgressInfo != null) {
                BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
                progressInfo.parseJson(readProgressInfo);
                metaData.setBroadcastPercent(progressInfo.calculateReadPercent());
            }

            playListItem = new PlayListItem();
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());
            playListItem.setSource(DocumentSource.column);
            playListItem.setUpdateTime(updateTime);
        }

        Logging.d(TAG, "extractData() playListItem = " + playListItem);
        // A document type that no branch recognizes leaves playListItem null, and the row is
        // skipped without an insert.
        if (playListItem != null) {
            mPlayListDbHelper.insertOrUpdate(playListItem);
        }
    }

    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {
        Logging.d(TAG, "deleteOldData()");
        // Once the table is dropped, canUpgrade returns false on any later run, because it only
        // tests whether the table exists.
        GreenDaoDBUtils.dropTable(db, OLD_TABLE_NAME);
    }
}
