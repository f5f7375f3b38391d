/*
 * Supplies the play_list table's hooks to CommonOriginIdUpgradeHelperV9. Column 0 holds the
 * current origin id and column 1 the document type. The new id is rebuilt from the unprefixed part
 * of the old id, with an audio or TTS form chosen by that type, and the base class is told to
 * update metadata too.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.utils.OriginIdUtils;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 播放列表升级
 *
 */
public class PlayListUpgradeHelperV9 extends CommonOriginIdUpgradeHelperV9 {
    private static final String TAG = "PlayListUpgradeHelperV9";

    /**
     * 表名
     */
    private static final String TABLE_NAME_PLAY_LIST = "play_list";
    private static final String TABLE_NAME_META_DATA = "meta_data";

    @Override
    protected String getOldOriginId(Cursor cursor) {
        final int originIdIndex = 0;
        return cursor.getString(originIdIndex);
    }

    @Override
    protected String getNewOriginId(String oldOriginId, Cursor cursor) {
        final int docTypeIndex = 1;
        int index = docTypeIndex;
        // A doc type equal to the column source's value marks an audio article. Every other value,
        // null included, takes the TTS form.
        String docType = cursor.getString(index++);

        String newOriginId = null;
        if (DocumentSource.column.getValue().equals(docType)) {
            Logging.d(TAG, "extractData() | audio article");
            newOriginId = OriginIdUtils.generateAudioOriginId(OriginIdUtils.getOriginIdNotPrefix(oldOriginId));
        } else {
            Logging.d(TAG, "extractData() | tts article");
            newOriginId = OriginIdUtils.generateTtsOriginId(OriginIdUtils.getOriginIdNotPrefix(oldOriginId));
        }
        return newOriginId;
    }

    @Override
    protected boolean isNeedUpdateMetaData() {
        return true;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_PLAY_LIST;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

}
