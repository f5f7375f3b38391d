/*
 * Keeps the lock screen's clock and date text current. startListening registers a receiver for the
 * system's once-a-minute time-tick broadcast on the application context and paints the time at
 * once. Each tick calls refreshTime, which formats the current time and a date with a Chinese
 * weekday name and pushes both to the view. stopListening removes the receiver again.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.Calendar;

public class LockScreenPresenter extends
        BasePresenter<ReadyObserver, com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenView> implements ILockScreenPresenter {

    private static final String TAG = "LockScreenPresenter";

    private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    @Override
    public void startListening() {

        //增加Time_tick 广播接收器
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        try {
            ReadAssistantApp.getAppContext().registerReceiver(timeTickReceiver, filter);
        } catch (Exception e) {
            SdkLog.info(TAG, "registerReceiver Exception:" + e);
        }

        // The tick only arrives at the next minute change, so the view is filled now rather than
        // staying blank until then.
        refreshTime();
    }

    @Override
    public void stopListening() {
        // Call this only after a successful registration, because Android's unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        ReadAssistantApp.getAppContext().unregisterReceiver(timeTickReceiver);
    }

    final void refreshTime(){
        long time = System.currentTimeMillis();
        obtainView().setTimeText(DateTimeUtils.formatDate(time, "HH : mm"));
        //设置日期
        String date = DateTimeUtils.formatDate(time, "MM月dd日") + " ";
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
        // directly; for example, Tuesday gives 3 - 1 = 2.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        date += weekDays[w];
        obtainView().setDateText(date);
    }
}
