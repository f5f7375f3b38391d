/*
 * Receives the document set that was picked when a user selects one.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.callback;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

public interface DocumentSelectCallback {
    void onDocumentSelected(DocumentSet documentSet);
}
