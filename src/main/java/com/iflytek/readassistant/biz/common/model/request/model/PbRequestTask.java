/*
 * Spaces out protobuf sends for callers that build a ProtobufRequest from a CustomizedParam.
 * addPbRequest asks the subclass's createPbRequest for the request. In async mode it queues the
 * request as a message on a main-looper Handler, sent at once or after mMinRequestFrequent
 * milliseconds depending on whether a send is pending or happened recently. With async off it
 * sends directly unless a queued send is still pending. mLastRequestTime, stamped after each send
 * on either path, is the state both paths share.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.util.log.Logging;

public abstract class PbRequestTask {

    /**
     * Default spacing between sends, in milliseconds, used until setRequestParam changes it.
     */
    private static final int DEFAULT_MIN_FREQUENT = 1000;
        private static final boolean DEFAULT_ALLOW_REQUEST_ASYNC = true;
    private static final int MSG_ADD_TASK_DELAY = 1;
    private Context mContext;
    private TaskHandler mTaskHandler;
    private int mMinRequestFrequent = DEFAULT_MIN_FREQUENT;
    private boolean mAllowRequestAsync = DEFAULT_ALLOW_REQUEST_ASYNC;
    /**
     * Wall-clock millis of the last send; it starts at 0, so the first request's delta is huge and
     * it goes out at once.
     */
    private long mLastRequestTime;

    public PbRequestTask(Context context) {
        mContext = context;
        mTaskHandler = new TaskHandler(Looper.getMainLooper());
    }

    /**
     * Both values apply from the next addPbRequest on; messages already queued keep the delay they
     * were given.
     */
    public void setRequestParam(boolean allowAsync, int minRequestFrequent) {
        mMinRequestFrequent = minRequestFrequent;
        mAllowRequestAsync = allowAsync;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * 发送pb请求
     */
    public void addPbRequest(RequestProto.CustomizedParam requestParam, ResponseListener listener) {
        if (requestParam == null) {
            Logging.i(getTag(), "addPbRequest but request param is empty");
            return;
        }
        // 创建request
        ProtobufRequest<?> request = createPbRequest(requestParam, listener);
        // A null request is reported to the listener as an error with requestId -1 and code 100001
        // instead of being thrown.
        if (request == null) {
            Logging.i(getTag(), "addPbRequest create request is empty");
            if (listener != null) {
                // 100001:创建请求为空
                listener.onErrorResponse(-1, "100001");
            }
            return;
        }
        // 是否允许异步增加task
        if (mAllowRequestAsync) {
            Message msg = mTaskHandler.obtainMessage();
            msg.what = MSG_ADD_TASK_DELAY;
            TaskMsg taskMsg = new TaskMsg();
            taskMsg.req = requestParam;
            taskMsg.request = request;
            msg.obj = taskMsg;
            // 请求最低频率限制，使用延时Handler控制

            //had msg in queue, add to queue and delay;
            if (mTaskHandler.hasMessages(MSG_ADD_TASK_DELAY)) {
                Logging.i(getTag(), "addPbRequest has message delay 1000ms");
                mTaskHandler.sendMessageDelayed(msg, mMinRequestFrequent);
            } else {
                //no message, check if have request last
                //if no request last, send immediatly
                Logging.i(getTag(), "addPbRequest has message no delay");
                // delta < 0 covers a clock set backwards. With the default 1000 ms, a request 1500
                // ms after the last send goes at once, while one 400 ms or exactly 1000 ms after
                // waits a full 1000 ms.
                long delta = System.currentTimeMillis() - mLastRequestTime;
                if (delta < 0 || delta > mMinRequestFrequent) {
                    mTaskHandler.sendMessage(msg);
                } else {
                    // has last, delay to send
                    Logging.i(getTag(), "addPbRequest request <= min frequent, delay send");
                    mTaskHandler.sendMessageDelayed(msg, mMinRequestFrequent);
                }
            }
        } else {
            // Sync mode sends on the caller's thread and refuses with code 100002 while an
            // async-queued send is still waiting in the handler.
            if (mTaskHandler.hasMessages(MSG_ADD_TASK_DELAY)) {
                Logging.i(getTag(), "addPbRequest but current task is requesting");
                if (listener != null) {
                    // 100002:请求过于频繁
                    listener.onErrorResponse(-1, "100002");
                }
            } else {
                request.sendRequest();
                // Stamped here because direct sends bypass the handler that otherwise records the
                // time.
                mLastRequestTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * 返回请求的tag
     */
    protected abstract String getTag();

    /**
     * 获取pb request
     */
    protected abstract ProtobufRequest createPbRequest(RequestProto.CustomizedParam requestParam, ResponseListener listener);

    /**
     * Carries the param alongside the request in Message.obj; only request is read when the
     * message is handled.
     */
    private class TaskMsg {
        public RequestProto.CustomizedParam req;
        public ProtobufRequest request;
    }

    private class TaskHandler extends Handler {

        TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread at the scheduled time; it sends the request and stamps
            // mLastRequestTime so the next addPbRequest measures its gap from this send.
            switch (msg.what) {
                case MSG_ADD_TASK_DELAY:
                    Logging.d(getTag(), "MSG_ADD_TASK_DELAY");
                    if (msg != null && msg.obj instanceof TaskMsg) {
                        TaskMsg taskMsg = (TaskMsg) msg.obj;
                        if (taskMsg.request != null) {
                            taskMsg.request.sendRequest();
                        }
                        mLastRequestTime = System.currentTimeMillis();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
