package com.iflytek.readassistant.biz.data.cache;

import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class CacheInitCallback extends AsyncCallback {

    final CacheDbHelper owner;

    CacheInitCallback(CacheDbHelper helper) {
        this.owner = helper;
    }

    @Override
    public void onResult(Object param) {
        // Expects a List; any other result type throws ClassCastException.
        List<?> result = (List<?>) param;
        handleLoaded(result);
    }

    public void handleLoaded(List result) {
        List list = CollectionUtils.compact(result);

        // Merges under the owner's lock to keep out the synchronized CacheDbHelper methods. Loaded
        // items equal to ones already cached are skipped, so entries added before the load stay single.
        synchronized (owner) {
            if (list != null) {
                List fresh = new ArrayList(list);
                fresh.removeAll(owner.cachedItems);
                owner.cachedItems.addAll(fresh);
            }

            owner.loaded = true;
        }

        // Called outside the lock, with the compacted list, so the listener can call back into the
        // helper.
        if (owner.listener != null) {
            owner.listener.onResult(list);
        }
    }

}
