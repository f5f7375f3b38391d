/*
 * Runnable that asks chapterView to scroll its current highlighted item to the centre.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

class UpdateTask implements Runnable {
    final ChapterView chapterView;

    UpdateTask(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public void run() {
        chapterView.scrollCurrentHighlightItemToCenter();
    }
}
