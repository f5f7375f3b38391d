/*
 * Runs on the controller's thread after a prerequisite task changes state and rechecks every task
 * of that task's action. One FAIL drops the action. When all tasks count as done, the action is
 * removed and executed.
 */
package com.iflytek.readassistant.biz.push.message;

import com.iflytek.readassistant.biz.push.action.PushAction;
import com.iflytek.readassistant.biz.push.task.PushTask;
import com.iflytek.readassistant.biz.push.task.TaskState;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class TaskStateChangedTask implements Runnable {

    final CustomMessageController controller;
    final PushTask task;

    TaskStateChangedTask(CustomMessageController controller, PushTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void run() {
        SdkLog.debug("CustomMessageController", "handleTaskStateChanged() extraTask = " + task);
        if (task == null) return;
        PushAction action = task.getAction();
        List<PushTask> actionTaskList = controller.taskMap.get(action);
        if (actionTaskList != null) {
            int successCount = 0;
            // SUCCESS and FAIL_CAN_IGNORE count as done, and any other state keeps the action
            // waiting. For example, SUCCESS, FAIL_CAN_IGNORE, SUCCESS gives 3 of 3.
            for (PushTask task : actionTaskList) {
                if (task.getState() == TaskState.FAIL) {
                    controller.taskMap.remove(action);
                    break;
                } else if (task.getState() == TaskState.SUCCESS
                        || task.getState() == TaskState.FAIL_CAN_IGNORE) {
                    successCount++;
                }
            }
            // 所有前置任务都已完成时执行action
            if (successCount == actionTaskList.size()) {
                // Removing before execute means a later state change finds no entry, so the action
                // runs once at most from here.
                controller.taskMap.remove(action);
                action.execute();
            }
        }
    }
}
