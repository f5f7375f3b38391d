/*
 * Singleton that moves push message handling onto one lazily started background thread. Incoming
 * custom messages and task state changes are wrapped in Runnables and run there. Those Runnables
 * share taskMap, which links an action waiting on prerequisite tasks to its task list. The shown
 * reads and writes of this plain HashMap all run on that thread.
 */
package com.iflytek.readassistant.biz.push.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.readassistant.biz.push.action.PushAction;
import com.iflytek.readassistant.biz.push.task.PushTask;
import com.iflytek.ys.common.push.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMessageController {
    private static final String TAG = "CustomMessageController";

    private volatile static CustomMessageController instance;
    private Handler handler;
    /**
     * Keyed by action. An entry is removed when the action runs or when one of its tasks fails.
     */
    Map<PushAction, List<PushTask>> taskMap = new HashMap<>();

    private CustomMessageController() {
    }

    public static CustomMessageController getInstance() {
        if (instance == null) {
            synchronized (CustomMessageController.class) {
                if (instance == null) {
                    instance = new CustomMessageController();
                }
            }
        }
        return instance;
    }

    /**
     * Double-checked creation starts the thread once, and later calls reuse its Looper.
     */
    private Handler getHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(TAG);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    private void runOnHandlerThread(Runnable r) {
        // Work already on the handler thread runs at once instead of being posted. A task that
        // reports a state change from this thread is therefore handled before its call returns.
        boolean inHandlerThread = Looper.myLooper() == getHandler().getLooper();
        if (!inHandlerThread) {
            getHandler().post(r);
        } else {
            r.run();
        }
    }

    /**
     * 处理获取的push消息里的action相关
     *
     * @param pushMessage 收到的push消息
     */
    public void handleCustomMessage(PushMessage pushMessage) {
        runOnHandlerThread(new HandleCustomMessageTask(this, pushMessage));
    }


    /**
     * description：处理pushAction中任务状态变化的情况
     *
     * @param extraTask 任务
     */
    public void handleTaskStateChanged(PushTask extraTask) {
        runOnHandlerThread(new TaskStateChangedTask(this, extraTask));
    }
}
