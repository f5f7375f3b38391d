/*
 * Manages the sleep timer that stops reading aloud. setCountdown first cancels any earlier
 * countdown, then stores the type and saves its duration. A timed type gets a delayed finish task
 * on the main handler plus a CountdownTicker that refreshes remainingMillis each second;
 * AFTER_CURRENT_ARTICLE instead stores -1 as a display marker. cancelCountdown clears the type and
 * remaining time only when rememberSelection is false. Views track changes through
 * CountdownChangedEvent on the COUNTDOWN bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import android.os.CountDownTimer;
import android.os.SystemClock;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 定时关闭朗读时间管理器
 */
public class CountdownManager {
    public static final String TAG = "CountdownManager";

    private static CountdownManager instance;

    private CountDownTimer timer;

    private CountdownType type = CountdownType.NONE;

    /**
     * One shared instance, so removeCallbacks in cancelCountdown matches exactly the runnable
     * posted in setCountdown.
     */
    private Runnable finishRunnable = new CountdownFinishTask(this);

    private long finishTimeMillis; // 设置倒计时后，播放完成的时间，用uptimeMillis计时，保证不会受系统时间修改影响

    /*package */long remainingMillis;    //设置倒计时后，剩余毫秒数

    private boolean rememberSelection; // 是否记住了本次选择的定时

    private CountdownManager() {
        // Restores the remember flag saved by setRememberSelection; it defaults to false.
        rememberSelection = FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_REMEMBER_SELECT_COUNT_DOWN", false);
    }

    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前设置的定时关闭朗读时间
     */
    public CountdownType getType() {
        // 如果之前设置过记住本次选择，则写入cache
        if (isRememberSelection()) {
            // Only AFTER_CURRENT_ARTICLE is restored here; a saved timed value such as 600000
            // leaves the cached type unchanged.
            int durationMillis = FlySettings.getSettings().getInt("com.iflytek.readassistant.KEY_SELECT_COUNT_DOWN", 0);
            if (CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis() == durationMillis) {
                type = CountdownType.AFTER_CURRENT_ARTICLE;
            }
        }
        return type;
    }

    /**
     * 设置定时关闭朗读时间
     */
    public void setCountdown(CountdownType type) {
        // A null type is treated as NONE, so NONE's 0 is what gets saved.
        type = (type == null ? CountdownType.NONE : type);

        // 先取消之前设置的定时
        cancelCountdown();

        this.type = type;
        // Saves the raw duration: 0 for NONE, -1 for AFTER_CURRENT_ARTICLE, 600000 for TEN_MINUTE.
        FlySettings.getSettings().setInt("com.iflytek.readassistant.KEY_SELECT_COUNT_DOWN", type.getDurationMillis());
        if (type == CountdownType.AFTER_CURRENT_ARTICLE) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "setCountDown() countdown is set, type = " + type);
            }
            remainingMillis = CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis();  //设置该标志，始终显示“播完当前文章后”字样
        } else if (type != CountdownType.NONE) { // 如果不是对齐到文章结束的定时，则添加handler
            // The handler post ends the countdown; the ticker below only updates the displayed
            // time, because its onFinish does nothing.
            TaskRunner.getMainHandler().postDelayed(finishRunnable, type.getDurationMillis());
            finishTimeMillis = SystemClock.uptimeMillis() + type.getDurationMillis();
            remainingMillis = type.getDurationMillis();
            // With a 1000 ms interval, TEN_MINUTE ticks about once per second, counting down from
            // about 600000.
            timer = new CountdownTicker(this, type.getDurationMillis(), 1000);
            timer.start();

            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "setCountDown() countdown is set, type = " + type
                        + ", finish time = " + finishTimeMillis);
            }
        } else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "setCountDown() countdown is canceled");
            }

        }

        // Posted in every branch, including NONE, so views also redraw when the countdown is
        // turned off.
        EventBusManager.getEventBus(EventBusType.COUNTDOWN).post(new CountdownChangedEvent());
    }

    public long getFinishTime() {
        return finishTimeMillis;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * 是否为播放完当前文章的定时
     */
    public boolean isAfterCurrentArticle() {
        return type == CountdownType.AFTER_CURRENT_ARTICLE;
    }

    /**
     * 判断是否记住了本次选择
     */
    public boolean isRememberSelection() {
        return rememberSelection;
    }

    /**
     * 修改记住本次选择的标志
     */
    public void setRememberSelection(boolean rememberSelection) {
        this.rememberSelection = rememberSelection;
        FlySettings.getSettings().setBoolean("com.iflytek.readassistant.KEY_REMEMBER_SELECT_COUNT_DOWN", rememberSelection);
    }

    /**
     * 取消定时
     */
    public void cancelCountdown() {
        TaskRunner.getMainHandler().removeCallbacks(finishRunnable);
        // With rememberSelection true, type and remainingMillis are kept, while the scheduled task
        // and ticker are still stopped.
        if (!rememberSelection) {
            type = CountdownType.NONE;
            remainingMillis = 0;
        }

        finishTimeMillis = 0;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
