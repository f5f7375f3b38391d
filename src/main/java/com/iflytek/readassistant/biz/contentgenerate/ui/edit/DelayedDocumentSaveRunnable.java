/*
 * Deferred step of DocumentSaveRunnable. It holds the play-list state captured before the cache
 * was cleared. When the main handler runs it, it hands the list, the current index, the document
 * type and the start-play flag to the document manager to save, with the last argument fixed to
 * true.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;

import java.util.List;

/**
 * Saves the documents to the document manager after a delay.
 */
class DelayedDocumentSaveRunnable implements Runnable {

    final DocumentSaveRunnable host;

    final List documents;

    final int index;

    final DocumentType documentModel;

    final boolean startPlay;

    DelayedDocumentSaveRunnable(DocumentSaveRunnable host, List documents, int index, DocumentType documentModel, boolean startPlay) {
        this.host = host;
        this.documents = documents;
        this.index = index;
        this.documentModel = documentModel;
        this.startPlay = startPlay;
    }

    @Override
    public void run(){
        DocumentManager.getInstance().saveDocuments(documents, index, documentModel, startPlay, true);
    }
}
