/*
 * Base for a unit of work bound to one notice action: it stores the parameter, holds a result once
 * a subclass sets it, and tracks a status that starts at IDLE.
 */
package com.iflytek.readassistant.biz.push.custom.task;

import com.iflytek.readassistant.biz.push.message.CustomMessageController;
import com.iflytek.readassistant.biz.push.custom.action.AbsNoticeAction;

/**
 * 任务基类
 * @param <PARAM> 传入的参数类型
 * @param <RESULT> 返回的结果类型
 */
public abstract class AbsExtraTask<PARAM, RESULT> {

    protected AbsNoticeAction mNoticeAction;
    protected PARAM mParam;
    protected RESULT mResult;

    /**
     * In the shown tasks this changes only through publishStatus, so each change is also reported
     * to the message controller.
     */
    protected TaskStatus mStatus = TaskStatus.IDLE;

    public AbsExtraTask(AbsNoticeAction action, PARAM param) {
        this.mNoticeAction = action;
        this.mParam = param;
    }

    /**
     * 获取唯一标识
     */
    public abstract String getId();

    /**
     * 获取Task绑定的通知
     */
    public AbsNoticeAction getNoticeAction() {
        return mNoticeAction;
    }

    /**
     * 返回任务所执行的结果
     */
    public abstract RESULT getResult();

    /**
     * 获取参数
     */
    public PARAM getParam() {
        return mParam;
    }

    /**
     * 获取任务执行状态
     */
    public TaskStatus getStatus(){
        return mStatus;
    }

    /**
     * 执行任务
     */
    public abstract void execute();

    /**
     * 发布Task最新状态给监听者
     * @param statusCode
     */
    protected void publishStatus(TaskStatus statusCode){
        // The status is stored before the controller is told, so a listener that calls getStatus
        // on the passed task sees the new value.
        this.mStatus = statusCode;
        CustomMessageController.getInstance().handleTaskStateChanged(this);
    }
}
