/*
 * Turns a position picked in the lyric chapter view into a playback seek. It first records one of
 * two statistics events, chosen by the fragment's listen mode.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 播放全屏歌词事件
 */
class LyricChapterListener implements
        ChapterView.OnPositionChangeListener {

            BroadcastLyricFragment fragment;

    LyricChapterListener(BroadcastLyricFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onPositionChanged(int position) {
        if (fragment.listenMode) {
            DataStatisticsHelper.recordOpEvent("FT06006");
        } else {
            DataStatisticsHelper.recordOpEvent("FT06043");
        }
        // Seeks the shared DocumentManager directly rather than through the fragment.
        DocumentManager.getInstance().seekTo(position);
    }
}
