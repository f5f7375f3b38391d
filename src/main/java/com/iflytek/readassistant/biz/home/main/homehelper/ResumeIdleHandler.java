/*
 * Logs the end of Home's resume once the queue goes idle; returning false removes the handler
 * after that single run.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.os.MessageQueue;

import com.iflytek.ys.common.util.TimedLog;

class ResumeIdleHandler implements MessageQueue.IdleHandler {

    final HomeCommonHelper owner;

    ResumeIdleHandler(HomeCommonHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean queueIdle() {
        TimedLog.debug("HomeCommonHelper", "onResume end time");
        return false;
    }
}
