/*
 * Runs on the controller's thread and turns one push message into an action. It reads the custom
 * action JSON, picks an action by notice_type, and gives it the raw payload and the notice_data
 * object. It then executes the action at once, or registers it with its prerequisite tasks and
 * starts them.
 */
package com.iflytek.readassistant.biz.push.message;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.action.PushAction;
import com.iflytek.readassistant.biz.push.action.PushActionFactory;
import com.iflytek.readassistant.biz.push.task.PushTask;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

import org.json.JSONObject;

class HandleCustomMessageTask implements Runnable {

    final CustomMessageController controller;
    final PushMessage message;

    HandleCustomMessageTask(CustomMessageController controller, PushMessage message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public void run() {
        SdkLog.debug("CustomMessageController", "handleCustomMessage() pushMessage = " + message);
        if (message == null) return;
        try {
            String customAction = message.getCustomAction();
            // A missing or malformed custom action makes this constructor throw. The catch below
            // only logs, so the message is dropped.
            JSONObject customActionObject = new JSONObject(customAction);
            String noticeType = customActionObject.optString("notice_type");

            SdkLog.debug("CustomMessageController", "handleCustomMessage() noticeType= " + noticeType);

            PushAction noticeAction = PushActionFactory.createAction(noticeType);

            // If the factory returns null, the message is ignored without further logging.
            if (noticeAction != null) {
                noticeAction.setPayload(message.getRaw());
                String noticeData = customActionObject.optString("notice_data");
                JSONObject noticeDataObject = new JSONObject();
                // Absent or empty notice_data gives parse an empty object rather than null.
                if (!TextUtils.isEmpty(noticeData)) {
                    noticeDataObject = new JSONObject(noticeData);
                }
                noticeAction.parse(noticeDataObject);

                //检查是否有前置任务
                List<PushTask> extraTaskList = noticeAction.getTasks();
                SdkLog.debug("CustomMessageController", "handleCustomMessage() extraTaskList= " + extraTaskList);
                if (extraTaskList == null || extraTaskList.isEmpty()) {
                    SdkLog.debug("CustomMessageController", "handleCustomMessage() noticeAction.notice() ");
                    noticeAction.execute();
                } else {
                    // The entry is stored before any task starts. A state change reported
                    // synchronously on this thread runs inline through runOnHandlerThread and must
                    // find it.
                    controller.taskMap.put(noticeAction, extraTaskList);
                    for (PushTask extraTask : extraTaskList) {
                        extraTask.execute();
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable("CustomMessageController", "handleCustomMessage()", e);
        }
    }
}
