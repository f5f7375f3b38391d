/*
 * Watches the chapter list for user drags. Dragging sets isScrolling; when the list next becomes
 * idle it clears isScrolling and touchFinished and schedules touchTimeoutTask to run 4000 ms
 * later.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final ChapterView chapterView;

    ScrollStateListener(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle states not preceded by a drag, such as programmatic scrolls, schedule nothing.
            if (chapterView.isScrolling) {
                chapterView.isScrolling = false;
                chapterView.touchFinished = false;
                // Removing the pending task first restarts the 4-second wait after each drag
                // instead of stacking runs.
                chapterView.removeCallbacks(chapterView.touchTimeoutTask);
                chapterView.postDelayed(chapterView.touchTimeoutTask,
                        4000);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            chapterView.isScrolling = true;
        }
    }
}
