/*
 * Base contract for one push message: callers set the payload and call parse before execute, and
 * the subclasses rely on that order.
 */
package com.iflytek.readassistant.biz.push.action;

import java.util.List;

import com.iflytek.readassistant.biz.push.task.PushTask;

import org.json.JSONObject;

/**
 * 一个PushAction解析push的json数据，然后执行。
 */
public abstract class PushAction {
    /**
     * Opaque data that the notice actions pass, with their link, to
     * PushHelper.generateBusinessData.
     */
    protected Object payload;

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * 解析json数据，action的构造函数里不要做解析
     *
     * @param json
     */
    public abstract void parse(JSONObject json);

    /**
     * @return 需要执行的push task列表
     */
    public List<PushTask> getTasks() {
        return null;
    }

    /**
     * 执行该action
     */
    public abstract void execute();
}
