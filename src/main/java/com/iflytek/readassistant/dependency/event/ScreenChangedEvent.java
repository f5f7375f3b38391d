package com.iflytek.readassistant.dependency.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 屏幕状态监听事件
 */
public class ScreenChangedEvent extends EventBaseParam {

    private String action;

    /**
     * The action is set once here, and the base parameters are always null.
     */
    public ScreenChangedEvent(String action) {
        super(null, null);
        setAction(action);
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The label reads mAction even though the field is named action.
     */
    @Override
    public String toString() {
        return "EventScreenChanged{" +
                "mAction='" + action + '\'' +
                '}';
    }
}
