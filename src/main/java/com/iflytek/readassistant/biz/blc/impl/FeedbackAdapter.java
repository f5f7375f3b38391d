/*
 * Checks feedback text, sends it through the inherited feedBack request with itself as callback,
 * and reports every outcome as an EventFeedBack posted on the FEED_BACK bus. The codes are
 * "000000" for success, "100001" for empty text, "800002" for an empty or unparsable reply, and
 * otherwise the server status or transport error code. Subscribers can tell outcomes apart only by
 * that code, since descriptions repeat. Each outcome path below posts exactly one event.
 */
package com.iflytek.readassistant.biz.blc.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.blc.OperationManager;
import com.iflytek.readassistant.biz.blc.entities.OperationInfo;
import com.iflytek.readassistant.biz.blc.event.EventFeedBack;
import com.iflytek.readassistant.biz.blc.interfaces.IFeedBack;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 意见反馈
 *
 */
public class FeedbackAdapter extends OperationManager implements OperationManager.OperationCallback, IFeedBack{
    private static final String TAG = "FeedbackAdapter";

    public FeedbackAdapter(Context context){
        super(context);
    }

    @Override
    protected String getTag() {
        return "FeedbackAdapter";
    }

    @Override
    public void feedback(String feedText, String contact) {
        Logging.d(TAG, "feedBack feedText = " + feedText + " contact = " + contact);

        // Empty text skips the request entirely, and subscribers still get a single 100001 event.
        if (TextUtils.isEmpty(feedText)){
            Logging.i(TAG, "feedText is empty");
            EventFeedBack eventFeedBack = new EventFeedBack("100001", "feedback text is empty");
            EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
            return;
        }
        // Passing this as the callback routes the reply to onResult or onError below.
        feedBack(3, feedText, contact, this);
    }

    @Override
    public void onResult(String rawData, long id, int requestType) {
        Logging.d(TAG, "onResult result = " + rawData + " id = " + id +" type = " + requestType);
        // An empty reply and an unparsable one both produce 800002, so subscribers cannot
        // distinguish them.
        if (TextUtils.isEmpty(rawData)){
            EventFeedBack eventFeedBack = new EventFeedBack("800002", "feedback result is empty");
            EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
            return;
        }

        // getOperationResult comes from OperationManager; a null return is treated the same as an
        // empty reply.
        OperationInfo operationInfo = getOperationResult(rawData);
        if (operationInfo == null){
            EventFeedBack eventFeedBack = new EventFeedBack("800002", "feedback result is empty");
            EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
            return;
        }
        if (operationInfo.isSuccessful()){
            EventFeedBack eventFeedBack = new EventFeedBack("000000", "success");
            EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
        }
        else {
            // A failed reply forwards the server's own status code, so any code other than the
            // three fixed ones came from the server.
            EventFeedBack eventFeedBack = new EventFeedBack(operationInfo.getStatusCode(), "feed back error");
            EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
        }
    }

    @Override
    public void onError(String errorCode, long id, int requestType) {
        Logging.d(TAG, "onError errorCode = " + errorCode + " id = " + id + " type =" + requestType);
        // Transport errors pass errorCode through unchanged, with the same description as a
        // server-side failure.
        EventFeedBack eventFeedBack = new EventFeedBack(errorCode, "feed back error");
        EventBusManager.getEventBus(EventModuleType.FEED_BACK).post(eventFeedBack);
    }
}
