package com.iflytek.readassistant.route.common;

/**
 * 事件基类：与 {@link EventBaseParam} 是同一事件基类的另一个名字，
 * 继承它的全部字段（code、tip、requestId），所以以 EventBaseParam 为参数的订阅方也收得到这些事件。
 */
public class EventBase extends EventBaseParam {

    public EventBase(String code, String tip) {
        super(code, tip);
    }
}
