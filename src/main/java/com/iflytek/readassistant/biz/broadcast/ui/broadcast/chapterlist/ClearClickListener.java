/*
 * Handles clicks on the sort area by calling the presenter's clearPlaylist, which flips the
 * playlist's sort order.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final ChapterListDialog dialog;

    ClearClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.presenter.clearPlaylist();
    }
}
