/*
 * Tracks whether the lyric list is being dragged. The flag is set when dragging starts and cleared
 * on the next state change after it, which marks the end of one user scroll.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.support.v7.widget.RecyclerView;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuidePrefs;

/**
 * 歌词页滚动事件
 */
class LyricScrollListener extends RecyclerView.OnScrollListener {

    BroadcastLyricFragment fragment;

    LyricScrollListener(BroadcastLyricFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * True between a drag starting and the next non-dragging state.
     */
    private boolean scrolling = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrolling = true;
        } else if (scrolling) {
            scrolling = false; // here, a complete scroll is done
            if (BroadcastGuidePrefs.isClickReadGuideShown()) {
                return;
            }
        }
    }
}
