/*
 * Sends a click on the title area to the presenter, which switches the broadcast mode to the next
 * one.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final ChapterListDialog dialog;

    TitleClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.presenter.togglePlayMode();
    }
}
