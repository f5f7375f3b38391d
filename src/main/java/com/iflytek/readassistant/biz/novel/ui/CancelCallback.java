/*
 * Cancel listener for the chapter-loading wait dialog: it flags the handler's current load as
 * canceled and reports the unchanged document to the caller's callback at once.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

import com.iflytek.readassistant.route.common.entities.NovelItem;

class CancelCallback implements DialogInterface.OnCancelListener {
    final FileDocumentHandler outer;
    final FileDocumentHandler.DocumentCallback callback;
    final NovelItem document;

    CancelCallback(FileDocumentHandler outer, FileDocumentHandler.DocumentCallback callback, NovelItem document) {
        this.outer = outer;
        this.callback = callback;
        this.document = document;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Setting the flag before notifying lets ResolveCallback, which still fires when analysis
        // ends, skip playback and skip a second notification.
        outer.canceled = true;
        outer.notifyResult(callback, document);
    }
}
