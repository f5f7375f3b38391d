/*
 * Runs on the dispatcher's worker thread and handles its two messages. Message 0 stores a posted
 * ParseTask as the dispatcher's pending task, and message 1 takes that task and starts the parser
 * on it.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.log.SdkLog;

class ParseDispatchHandler extends Handler {

    final ContentParseDispatcher dispatcher;
    ParseDispatchHandler(ContentParseDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The values 0 and 1 have to match ContentParseDispatcher's private MSG_ADD_PARAM and
            // MSG_EXECUTE.
            case 0:
                SdkLog.debug("ContentParseDispatcher", "handleMessage()| >>>>>> msg add, parser.isRequesting= "
                        + dispatcher.parser.isRequesting());
                dispatcher.pendingTask = (ContentParseDispatcher.ParseTask) msg.obj;
                // When the parser is busy, nothing more happens here; the running batch's
                // ParseResultCallback posts message 1 once it reports.
                if (!dispatcher.parser.isRequesting()) {
                    obtainMessage(1).sendToTarget();
                }
                break;
            case 1:
                SdkLog.debug("ContentParseDispatcher", "handleMessage()| >>>>>> msg execute");
                ContentParseDispatcher.ParseTask parseTask = dispatcher.pendingTask;
                // Cleared before starting, so ParseResultCallback sees null unless another task
                // arrives in the meantime, and that decides between onResult and onSuccess.
                dispatcher.pendingTask = null;
                if (parseTask != null) {
                    dispatcher.parser.startParse(parseTask.paramList, dispatcher.new ParseResultCallback(parseTask.listener));
                } else {
                    SdkLog.debug("ContentParseDispatcher", "handleMessage()| execute but param is null");
                }
                break;
            default:
                break;
        }
    }
}
