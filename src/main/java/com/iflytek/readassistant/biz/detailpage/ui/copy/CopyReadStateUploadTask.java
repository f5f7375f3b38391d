/*
 * Records the current copy-link switch, copy-text switch and text limit from CopyReadPrefs as
 * three statistics events.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * 复制朗读设置
 */
final class CopyReadStateUploadTask implements Runnable {

    @Override
    public void run() {
        // Clears the same once-only flag that CopyReadSettingUploader checks, before recording
        // anything.
        String key = "com.iflytek.readassistant.KEY_UPLOAD_COPY_READ_SETTING_STATE";
        // 更新标志记录
        FlySettings.getSettings().setBoolean(key, false);
        //IF10001 复制链接开关 d_state
        //IF10002 复制文字开关 d_state
        //IF10003 复制文字字数 d_textlimit
        DataStatisticsHelper.recordOpEventWithBuilder("IF10001",
                EventExtraBuilder.create().setExtra("d_state", String.valueOf(CopyReadPrefs.isCopyLinkEnabled())));
        // IF10001 and IF10002 are also recorded by CopyReadSwitchClickListener when the user flips
        // a switch.
        DataStatisticsHelper.recordOpEventWithBuilder("IF10002",
                EventExtraBuilder.create().setExtra("d_state", String.valueOf(CopyReadPrefs.isCopyTextEnabled())));
        DataStatisticsHelper.recordOpEventWithBuilder("IF10003",
                EventExtraBuilder.create().setExtra("d_textlimit", String.valueOf(CopyReadPrefs.getTextLimit())));
    }

}
