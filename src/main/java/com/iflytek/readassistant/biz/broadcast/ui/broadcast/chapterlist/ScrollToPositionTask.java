/*
 * Runnable posted by the dialog that selects the given row in the inner list when it runs,
 * bringing that row into view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

class ScrollToPositionTask implements Runnable {

    final ChapterListDialog dialog;
    final int position;

    ScrollToPositionTask(ChapterListDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void run() {
        dialog.listView.getInnerListView().setSelection(position);
    }
}
