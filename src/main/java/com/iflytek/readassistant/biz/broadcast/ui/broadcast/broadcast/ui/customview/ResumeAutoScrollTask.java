/*
 * Runs after a drag has settled, marking the touch as finished and moving chapterView back to the
 * current sentence.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

class ResumeAutoScrollTask implements Runnable {
    final ChapterView chapterView;

    ResumeAutoScrollTask(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public void run() {
        chapterView.touchFinished = true;
        chapterView.locateToCurrentSentence();
    }
}
