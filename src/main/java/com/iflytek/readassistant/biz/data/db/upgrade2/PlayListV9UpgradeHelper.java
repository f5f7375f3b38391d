/*
 * Gives the origin id of each play_list row a new prefix picked from that row's source column, as
 * one of the version 9 steps. The class supplies OriginIdUpgradeHelper with the table name, the
 * log tag, how to read the old id and how to compute the new one, and returns true from
 * shouldUpdateMetaData.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 播放队列表
 *         升级
 */
public class PlayListV9UpgradeHelper extends OriginIdUpgradeHelper {
    private static final String TAG = "PlayListUpgradeHelperV9";

    private static final String TABLE_NAME = "play_list";
    private static final String META_TABLE_NAME = "meta_data";

    @Override
    protected String readOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected String computeNewOriginId(String originId, Cursor cursor) {
        String newOriginId;
        String source = cursor.getString(1);
        // Column 1 holds the source; only the value of ArticleSource.column selects the audio
        // prefix, and every other value, null included, gets the TTS prefix on the suffix that
        // extractSuffix returns.
        if (ArticleSource.column.getValue().equals(source)) {
            SdkLog.debug(TAG, "extractData() | audio article");
            // 栏目音频文章，加上音频前缀
            String endId = IdPrefixUtils.extractSuffix(originId);
            newOriginId = IdPrefixUtils.addServerAudioPrefix(endId);
        } else {
            SdkLog.debug(TAG, "extractData() | tts article");
            // tts文章，加上tts前缀
            String endId = IdPrefixUtils.extractSuffix(originId);
            newOriginId = IdPrefixUtils.addServerTtsPrefix(endId);
        }
        return newOriginId;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected boolean shouldUpdateMetaData() {
        return true;
    }

}
