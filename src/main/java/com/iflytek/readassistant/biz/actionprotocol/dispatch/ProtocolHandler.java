package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.Map;

/**
 * 协议处理类基类，具体不同的协议处理类继承自该类，并且负责不同的协议处理逻辑。 新增协议处理类时需要继承ProtocolHandler，并且实现getAction()方法，handle()方法
 */
public abstract class ProtocolHandler {

    /**
     * Application context, not an Activity, so a handler holds no screen. Activities started from
     * it need FLAG_ACTIVITY_NEW_TASK, which ActivityUtil adds.
     */
    public Context appContext = ReadAssistantApp.getAppContext();

    /**
     * 获取打印出来方便调试的TAG，即协议名称
     * e.g : "JumpHandler"
     *
     * @return
     */
    protected abstract String getAction();

    /**
     * 真正的业务逻辑处理，根据传入的协议内容，完成协议解析并执行协议动作；
     * e.g: 对跳转协议，需要从params中解析出跳转到的地址，跳转的方式，然后执行真实跳转动作
     *
     * @param params 所有协议的参数集合
     * @return true 处理成功，false 处理失败
     */
    protected abstract boolean handle(Map<String, String> params);

    public Context getContext() {
        return appContext;
    }
}
