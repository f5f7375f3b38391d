/*
 * Default item-click callback of DocumentSetChooseDialog: it stores the clicked set as the
 * dialog's selectedSet, which the confirm button later passes on.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.callback.DocumentSelectCallback;

class DefaultDocumentSetChooseListener implements DocumentSelectCallback {

    final DocumentSetChooseDialog dialog;

    DefaultDocumentSetChooseListener(DocumentSetChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDocumentSelected(DocumentSet set) {
        // A null set is ignored, so the previous selection stays in place.
        if (null == set) {
            return;
        }

        dialog.selectedSet = set;
    }
}
