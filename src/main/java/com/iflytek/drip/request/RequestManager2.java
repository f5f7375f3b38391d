/*
 * Tracks requests grouped by tag so they can be cancelled by tag, singly or all at once. One
 * instance, created on the first getInstance call, maps each tag to a copy-on-write list; Request
 * adds itself in enqueue and execute, and remove drops a request from its list once it is done.
 */
package com.iflytek.drip.request;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager2 {

    /**
     * 队列列表
     */
    public ConcurrentHashMap<String, CopyOnWriteArrayList<Request>> requestsByTag
            = new ConcurrentHashMap<>();
   
    /**
     * 当前实例
     */
    private static RequestManager2 instance;
   
    /**
     * 获取当前实例
     */
    public static RequestManager2 getInstance() {
        //单例模式
    	if(instance == null){
    		instance = new RequestManager2();
    	}
        return instance;
    }
    
    private RequestManager2() {

    }
    
    /**
     * 添加请求
     */
    public void add(Request request) {
        // Requests with a null tag are never stored, so cancelByTag and cancelAll cannot reach
        // them.
        if (request.getTag() != null) {
            if (!requestsByTag.containsKey(request.getTag())) {
                CopyOnWriteArrayList<Request> requests = new CopyOnWriteArrayList<>();
                requestsByTag.put(request.getTag(), requests);
            }
            requestsByTag.get(request.getTag()).add(request);
        }
    }

    /**
     * 停止请求
     */
    public void cancelByTag(String tag) {
        // Null tags and tags of only spaces are ignored and cancel nothing.
        if (tag == null || "".equals(tag.trim())) {
            return;
        }
        if (requestsByTag.containsKey(tag)) {
            // The whole list is taken out of the map first, so requests added later under the same
            // tag start a new list and are not cancelled by this call.
            CopyOnWriteArrayList<Request> requests = requestsByTag.remove(tag);
            for (Request request : requests) {
                // Finished or already cancelled requests are skipped so their handlers get no late
                // or second onCancel.
                if (!request.isFinished() && !request.isCancelled()) {
                    request.cancel();
                }
            }
        }
    }

    /**
     * 取消请求
     */
    public void cancel(Request request) {
        if (request == null) {
            return;
        }
        // Unlike cancelByTag, this cancels even a finished request, then drops it from its tag
        // list.
        request.cancel();
        remove(request);
    }

    /**
     * 在请求完成后需要调用一次，清理当前列表，如果请求过多，内存占用会比较高
     */
    public void remove(Request request) {
        // Only the request is removed; an emptied list stays in the map under its tag.
        String tag = request.getTag();
        if (tag == null) {
            return;
        }
        CopyOnWriteArrayList<Request> requests = requestsByTag.get(tag);
        if (requests != null) {
            if (request != null) {
                requests.remove(request);
            }
        }
    }

    /**
     * 停止当前所有的请求
     */
    public void cancelAll() {
        Iterator<ConcurrentHashMap.Entry<String, CopyOnWriteArrayList<Request>>> iterator = requestsByTag.entrySet().iterator();
        while (iterator.hasNext()) {
            ConcurrentHashMap.Entry<String, CopyOnWriteArrayList<Request>> next = iterator.next();
            CopyOnWriteArrayList<Request> requests = next.getValue();
            for (Request request : requests) {
                if (!request.isFinished() && !request.isCancelled()) {
                    request.cancel();
                }
            }
        }
        // Drops every tag list after cancelling each unfinished, uncancelled request, so nothing
        // stays tracked.
        requestsByTag.clear();
    }
}
