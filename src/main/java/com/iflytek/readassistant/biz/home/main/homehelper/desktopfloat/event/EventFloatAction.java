/*
 * Event carrying one of five string codes for the float window's open, close and remove phases,
 * read back through getAction.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.event;

import com.iflytek.readassistant.route.common.EventBase;

public class EventFloatAction extends EventBase {

    public static final String FLOAT_OPEN_START = "1";
    public static final String FLOAT_OPEN_END = "2";
    public static final String FLOAT_CLOSE_START = "3";
    public static final String FLOAT_CLOSE_END = "4";
    public static final String FLOAT_REMOVE = "5";

    private String mAction;

    public EventFloatAction(String action) {
        // The base class gets empty strings; only mAction carries meaning for this event.
        super("","");
        this.mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    @Override
    public String toString() {
        return "EventFloatAction{" +
                "mAction='" + mAction + '\'' +
                '}';
    }
}
