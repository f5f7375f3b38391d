/*
 * Forwards a tap on a chapter row to the dialog's presenter, which uses the row position as the
 * playlist index to select.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final ChapterListDialog dialog;

    ChapterItemClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.presenter.selectChapter(position);
    }
}
