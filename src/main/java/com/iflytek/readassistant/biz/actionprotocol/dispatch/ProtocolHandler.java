package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.Map;

/**
 * 协议处理类基类，具体不同的协议处理类继承自该类，并且负责不同的协议处理逻辑。
 * 新增协议处理类时需要继承ProtocolHandler，并且实现getAction()方法，handle()方法
 */
public abstract class ProtocolHandler {

    /**
     * Application context, not an Activity, so activities started from a handler need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context appContext = ReadAssistantApp.getAppContext();

    /**
     * 获取打印出来方便调试的名称，即协议名称
     */
    protected abstract String getAction();

    /**
     * 根据传入的协议参数，完成协议解析并执行协议动作
     *
     * @param paramMap 所有协议的参数集合
     * @return true 处理成功，false 处理失败
     */
    protected abstract boolean handle(Map<String, String> paramMap);

    public Context getContext() {
        return appContext;
    }
}
