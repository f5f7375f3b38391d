/*
 * First step of the automatic re-login: it records an operation event, shows a toast saying the
 * login is being redone, then posts ReloginDelayRunnable 1000 ms later. With the first 1000 ms
 * delay, reLogin starts about 2000 ms after the splash event.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.thread.TaskRunner;

class ReloginRunnable implements Runnable {
    final HomeAccountUpdateHelper helper;
    final String userName;
    final String userId;

    ReloginRunnable(HomeAccountUpdateHelper helper, String userName, String userId) {
        this.helper = helper;
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public void run() {
        DataStatisticsHelper.recordOpEvent("FT29005");

        helper.showToast("系统已升级，正在重新登录...");
        TaskRunner.getMainHandler().postDelayed(new ReloginDelayRunnable(this), 1000);
    }
}
