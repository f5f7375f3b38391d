/*
 * Lazily creates one FeedbackAdapter as the shared FeedbackService, using the context of the first
 * call; later calls return that same instance and ignore their own context.
 */
package com.iflytek.readassistant.biz.resource;

import android.content.Context;

import com.iflytek.readassistant.biz.resource.adapter.FeedbackAdapter;
import com.iflytek.readassistant.biz.resource.service.FeedbackService;

public final class ResourceServiceProvider {
    private static FeedbackService instance;

    public static FeedbackService getResourceClient(Context context) {
        if (instance == null) {
            instance = new FeedbackAdapter(context);
        }
        return instance;
    }
}
