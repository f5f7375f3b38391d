/*
 * Hands request results from whichever thread produced them to the Android main thread.
 * ProtobufRequest's notify methods call postResponse, which wraps the request and its Response in
 * a runnable and posts it to a Handler on the main looper. When the runnable runs, it drops the
 * result if either part is null or the request was canceled by then. Otherwise it calls
 * deliverResponse or deliverError, so those listener calls happen on the main thread.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.core.util.log.Logging;

public class ExecutorDelivery {
    private static ExecutorDelivery instance;
    private final String TAG = "ExecutorDelivery";
    /**
     * Bound to the main looper once in the constructor; every delivery shares it, so results run
     * one at a time in the order they were posted.
     */
    private Handler handler;

    private ExecutorDelivery() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static ExecutorDelivery getInstance() {
        if (instance == null) {
            synchronized (ExecutorDelivery.class) {
                if (instance == null) {
                    instance = new ExecutorDelivery();
                }
            }
        }
        return instance;
    }

    public void postResponse(ProtobufRequest<?> request, Response<?> response) {
        handler.post(new ResponseDeliveryRunnable(request, response));
    }

    private class ResponseDeliveryRunnable implements Runnable {
        private final ProtobufRequest mRequest;
        private final Response mResponse;


        public ResponseDeliveryRunnable(ProtobufRequest request, Response response) {
            mRequest = request;
            mResponse = response;
        }
        @Override
        public void run() {
            // Runs on the main thread; the cancel flag is read here rather than when posting, so a
            // cancel() made after the result was queued still stops delivery.
            Logging.d(TAG, "ResponseDeliveryRunnable.run");
            if (mRequest == null || mResponse == null) {
                Logging.d(TAG, "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
                return;
            }

            //分发，如果已经取消，则不分发；
            if (mRequest.isCanceled()) {
                Logging.d(TAG, "ResponseDeliveryRunnable.run | it's canceled, return");
                return;
            } else {
                if (mResponse.isSuccess()) {
                    Logging.d(TAG, "ResponseDeliveryRunnable.run | deliver succes");
                    mRequest.deliverResponse(mResponse.requestId, mResponse.result);
                } else {
                    Logging.d(TAG, "ResponseDeliveryRunnable.run | deliver error");
                    mRequest.deliverError(mResponse.requestId, mResponse.errorCode);
                }
            }
        }
    }
}
