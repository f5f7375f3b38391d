/*
 * Task dispatched from the high-priority stage when permissions were granted. It tells the Umeng
 * statistics helper about a process kill, then calls onTerminate, which stops services and speech.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.task.TaskCallback;

class StatisticsInitCallback implements TaskCallback {
    final AppLoader.AppLoadHandler handler;

    StatisticsInitCallback(AppLoader.AppLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UMengStatsHelper.getInstance().handleProcessKill(ReadAssistantApp.getAppContext());
        AppLoader.getInstance().onTerminate();
    }
}
