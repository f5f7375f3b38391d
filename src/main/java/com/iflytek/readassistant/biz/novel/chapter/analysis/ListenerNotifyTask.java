/*
 * Finishes every listener waiting on the handler's docId once a parse ends. The entry is removed
 * before the callbacks, ending the analyzing state, and the callbacks run over a copy of the list.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.book.ActionListener;

import java.util.ArrayList;
import java.util.List;

class ListenerNotifyTask implements Runnable {
    final DocumentChapterHandler handler;

    ListenerNotifyTask(DocumentChapterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        List<ActionListener> listeners = handler.analyzingManager.getListeners(handler.docId);
        handler.analyzingManager.removeListeners(handler.docId);

        List<ActionListener> tmpList = new ArrayList<>(listeners);
        for (ActionListener listener : tmpList) {
            listener.onFinish();
        }
    }
}
