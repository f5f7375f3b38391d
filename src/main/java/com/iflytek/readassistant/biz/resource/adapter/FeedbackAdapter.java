/*
 * Sends user feedback text and contact details as a cloud request and turns every outcome into a
 * BizResultEvent posted on the FEED_BACK event bus. The adapter is its own response listener:
 * sendFeedback checks the text and hands the request to the inherited submitFeedback with this as
 * the listener, and the answer comes back through notifyError or reportResult. Each path through
 * these methods posts exactly one event, so subscribers tell success from failure only by the
 * event's code.
 */
package com.iflytek.readassistant.biz.resource.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.resource.BaseCloudRequest;
import com.iflytek.readassistant.biz.resource.entity.OperationInfo;
import com.iflytek.readassistant.biz.resource.event.BizResultEvent;
import com.iflytek.readassistant.biz.resource.service.FeedbackService;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

public class FeedbackAdapter extends BaseCloudRequest implements BaseCloudRequest.ResponseListener, FeedbackService {

    private static final String TAG = "FeedbackAdapter";

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public void sendFeedback(String feedText, String contact) {
		SdkLog.debug(TAG, "feedBack feedText = " + feedText + " contact = " + contact);

        // 检测参数合法性
        if (TextUtils.isEmpty(feedText)) {
            SdkLog.info(TAG, "feedText is empty");
            BizResultEvent errorEvent = new BizResultEvent("100001", "feedback text is empty");
            EventBusManager.getEventBus(EventBusType.FEED_BACK).post(errorEvent);
            return;
        }
        // Only feedText is checked; contact goes into the request as given, null or empty
        // included.
        submitFeedback(3, feedText, contact, this);
    }

    /**
     * Transport or server failures keep the incoming error code; id and type are only logged.
     */
    @Override
    public void notifyError(String errorCode, long id, int type) {
        SdkLog.debug(TAG, "onError errorCode = " + errorCode + " id = " + id + " type =" + type);
        BizResultEvent errorEvent = new BizResultEvent(errorCode, "feed back error");
        EventBusManager.getEventBus(EventBusType.FEED_BACK).post(errorEvent);
    }

    @Override
    public void reportResult(String resultData, long id, int type) {
        SdkLog.debug(TAG, "onResult result = " + resultData + " id = " + id + " type = " + type);

        if (TextUtils.isEmpty(resultData)) {
            BizResultEvent event = new BizResultEvent("800002","feedback result is empty");
            EventBusManager.getEventBus(EventBusType.FEED_BACK).post(event);
            return;
        }

        // A response that the inherited parseResult cannot turn into an OperationInfo is reported
        // with the same 800002 code as an empty one.
        OperationInfo operationInfo = parseResult(resultData);
        if (null == operationInfo) {
            BizResultEvent event = new BizResultEvent("800002","feedback result is empty");
            EventBusManager.getEventBus(EventBusType.FEED_BACK).post(event);
            return;
        } else {
            if (operationInfo.isSuccessful()) {
                BizResultEvent event = new BizResultEvent("000000","success");
                EventBusManager.getEventBus(EventBusType.FEED_BACK).post(event);
            } else {
                // A result that parses but is not successful carries the server's own status code
                // instead of a fixed one.
                BizResultEvent event = new BizResultEvent(operationInfo.getStatusCode(),
                        "feed back error");
                EventBusManager.getEventBus(EventBusType.FEED_BACK).post(event);
            }
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
