/*
 * Wraps the caller's callback during loadAll. Each of the three stores reports into one shared
 * instance; the lists it receives are ignored, and when the owner's pendingCount reaches exactly 3
 * the delegate gets the owner's full document list.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.impl;

import com.iflytek.readassistant.biz.data.store.ListCallback;

import java.util.List;

class CountingCallback implements ListCallback {

    final DocumentListHelperImpl owner;
    final ListCallback delegate;

    CountingCallback(DocumentListHelperImpl owner, ListCallback delegate){
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onResult(List list) {
        synchronized (owner.lock) {
            owner.pendingCount++;
            if (owner.pendingCount == 3) {
                delegate.onResult(owner.documentStore.listAll());
            }
        }
    }
}
