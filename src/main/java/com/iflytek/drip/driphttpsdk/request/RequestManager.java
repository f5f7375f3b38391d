/*
 * Groups running requests by tag so they can be cancelled together or all at once. Requests join a
 * group when they start and leave it when HttpTask finishes them or when they are cancelled;
 * requests without a tag are never tracked. The map and lists are concurrent collections because
 * requests are added, removed and cancelled from different threads.
 */
package com.iflytek.drip.driphttpsdk.request;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager {

    private static RequestManager mInstance = null;

    public static RequestManager getInstance() {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    private RequestManager() {}

    public ConcurrentHashMap<String, CopyOnWriteArrayList<Request>> mCachedRequest = new ConcurrentHashMap<>();

    /**
     * Null tags are skipped, so such a request can only be cancelled directly.
     */
    public void cacheRequestIfNeed(Request request) {
        if (request.getTag() != null) {
            if (!mCachedRequest.containsKey(request.getTag())) {
                mCachedRequest.put(request.getTag(), new CopyOnWriteArrayList<Request>());
            }
            mCachedRequest.get(request.getTag()).add(request);
        }
    }

    /**
     * Blank tags are ignored. The whole group is removed from the map first, then each request not
     * already finished or cancelled is cancelled.
     */
    public void cancelRequestsByTag(String tag) {
        if (tag == null || tag.trim().equals("")) {
            return;
        }
        if (mCachedRequest.containsKey(tag)) {
            for (Request request : mCachedRequest.remove(tag)) {
                if (!request.isCompleted() && !request.isCancelled()) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelRequest(Request request) {
        if (request == null) {
            return;
        }
        request.cancel();
        removeSingleRequest(request);
    }

    public void removeSingleRequest(Request request) {
        String tag = request.getTag();
        if (tag == null) {
            return;
        }
        CopyOnWriteArrayList<Request> arrayList = mCachedRequest.get(tag);
        if (arrayList != null) {
            if (request != null) {
                arrayList.remove(request);
            }
        }
    }

    /**
     * Cancels every pending request in every group, then empties the map.
     */
    public void cancelAll() {
        Iterator<Map.Entry<String, CopyOnWriteArrayList<Request>>> iterator = mCachedRequest.entrySet().iterator();
        while (iterator.hasNext()) {
            for (Request request : iterator.next().getValue()) {
                if (!request.isCompleted() && !request.isCancelled()) {
                    request.cancel();
                }
            }
        }
        mCachedRequest.clear();
    }

}
