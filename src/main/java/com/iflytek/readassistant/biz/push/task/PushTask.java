/*
 * Base for a unit of work tied to a push action, holding its input param, its result and its
 * state. Each state change goes through setState, which also reports the task to
 * CustomMessageController; a direct assignment to state would skip that report.
 */
package com.iflytek.readassistant.biz.push.task;

import com.iflytek.readassistant.biz.push.message.CustomMessageController;
import com.iflytek.readassistant.biz.push.action.PushAction;

/**
 * 一个push task表示一个需要完成的任务
 */
public abstract class PushTask<PARAM, RESULT> {
    /**
     * Every task starts IDLE until execute changes it.
     */
    protected TaskState state = TaskState.IDLE;
    protected PushAction action;
    protected PARAM param;
    protected RESULT result;

    public PushTask(PushAction action, PARAM param) {
        this.action = action;
        this.param = param;
    }

    public PushAction getAction() {
        return action;
    }

    public PARAM getParam() {
        return param;
    }

    public TaskState getState() {
        return state;
    }

    protected void setState(TaskState state) {
        this.state = state;
        CustomMessageController.getInstance().handleTaskStateChanged(this);
    }

    public abstract RESULT getResult();

    /**
     * 任务的缓存key
     */
    public abstract String getCacheKey();

    /**
     * 执行
     */
    public abstract void execute();
}
