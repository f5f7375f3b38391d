/*
 * An event whose paused flag and text are set after construction. Both start as false and null,
 * and toString leaves out these fields.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadPauseEvent extends EventBase {

    private boolean paused;
    private String text;

    public ReadPauseEvent(){
        super(null, null);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ReadPauseEvent{}";
    }
}
