/*
 * Carries a history play request across the voice-lock check: once verification succeeds, the
 * captured position, item and DocumentManager are handed to the adapter's handlePlayClick.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;

/**
 * 历史界面，点击播放，数字人播报前的鉴权回调
 * @see ReadHistoryContentAdapter#playFromHistory(int, PlayListItem) for details.
 */
class ReadHistoryPlayCallback extends UserVoiceLockChecker.VoiceLockCallback {

    final ReadHistoryContentAdapter adapter;
    final int position;
    final PlayListItem item;
    final DocumentManager playController;

    ReadHistoryPlayCallback(ReadHistoryContentAdapter adapter, int position,
            PlayListItem item, DocumentManager playController) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.playController = playController;
    }

    @Override
    public void onVerifySuccess() {
        // Base handling runs first. The position captured at tap time is then applied to the
        // adapter's history as it is now.
        super.onVerifySuccess();
        // 已鉴权成功，继续执行播放
        adapter.handlePlayClick(position, item, playController);
    }
}
