/*
 * Process-wide singleton that turns headset button presses into tap-count events. Each click bumps
 * a counter and reposts one delayed task on the main handler, so clicks less than 500 ms apart are
 * published as a single HeadsetTapEvent carrying the total count. The next and previous keys skip
 * the delay and publish counts 2 and 3 at once. A persisted enabled flag (default true) gates all
 * three entry points, and changing it posts a HeadsetSwitchEvent. onMediaAlive starts the button
 * watcher and registers the noisy-audio receiver, and onMediaUnAlive stops the watcher.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.impl.MediaButtonWatcherFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.watcher.MediaButtonWatcher;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 线控监听控制器，处理监听到的线控事件
 */
public class HeadsetControlManager {
    /**
     * Settings key for the enabled flag; the constructor reads it once and setEnabled writes it on
     * each real change.
     */
    private static final String HEADSET_CONTROL_KEY = "com.iflytek.readassistant.business.speech.document.headset.KEY_HEADSET_CONTROL";
    /**
     * Merge window: the publish task runs only after 500 ms pass with no further click.
     */
    private static final int TAP_DELAY_MS = 500;

    public static final String TAG = "HeadsetControlManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HeadsetControlManager INSTANCE;
    private Context context;
    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY in registerNoisyReceiver, and given a
     * back-reference to this manager.
     */
    private BroadcastReceiver tapReceiver = new BecomingNoisyReceiver(this);
    private MediaButtonWatcher mediaHelper;
    private boolean enabled;
    /**
     * Package-private so TapCountTask can read it when publishing and then reset it to 0.
     */
    int tapCount;
    /**
     * One reused instance, so removeCallbacks can cancel the exact Runnable that was posted
     * earlier.
     */
    private Runnable tapRunnable = new TapCountTask(this);
    private HeadsetControlManager(Context context) {
        mediaHelper = MediaButtonWatcherFactory.create(context);
        mediaHelper.initialize(context);
        this.context = context;
        // Defaults to true when nothing has been stored yet.
        enabled = FlySettings.getSettings().getBoolean(HEADSET_CONTROL_KEY, true);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // An unchanged value returns early, so nothing is stored and no switch event is posted.
        if(this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        FlySettings.getSettings().setSetting(HeadsetControlManager.HEADSET_CONTROL_KEY, this.enabled);
        // Goes to the DEFAULT bus, while tap events go to the EXTERNAL bus.
        EventBusManager.getEventBus(EventBusType.DEFAULT).post(new HeadsetSwitchEvent());
    }

    /**
     * The application context is kept, so a passed Activity is not retained; the first caller's
     * context builds the watcher.
     */
    public static HeadsetControlManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (HeadsetControlManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HeadsetControlManager(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    public void onMediaAlive() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onMediaAlive()");
        }
        mediaHelper.start();
        registerNoisyReceiver();
    }

    private void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(tapReceiver, filter);
    }

    public void onMediaUnAlive() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onMediaUnAlive()");
        }
        mediaHelper.stop();
    }
    
    

    public void onMediaButtonClick() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onMediaButtonClick()");
        }
        if(!enabled) {
            if(SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onMediaButtonClick() headset control closed, return");
            }
            return;
        }
        // 延迟派发，以便合并连续点击的次数
        TaskRunner.getMainHandler().removeCallbacks(tapRunnable);
        // Example: three clicks 200 ms apart each cancel and repost the task, which then runs 500
        // ms after the third click and publishes 3.
        TaskRunner.getMainHandler().postDelayed(tapRunnable, TAP_DELAY_MS);
        tapCount++;
    }

    public void onMediaNext() {
        SdkLog.debug(TAG, "onMediaNext()");

        if(!enabled) {
            if(SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onMediaNext() headset control closed, return");
            }
            return;
        }
        // Any pending click batch is cancelled, and its count is overwritten rather than added to.
        TaskRunner.getMainHandler().removeCallbacks(tapRunnable);
        tapCount = 2;
        // Runs on the calling thread at once, publishing 2 and then resetting the counter to 0.
        tapRunnable.run();
    }

    public void onMediaPrev() {
        SdkLog.debug(TAG, "onMediaPrev()");
        if(!enabled) {
            if(SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onMediaPrev() headset control closed, return");
            }
            return;
        }
        TaskRunner.getMainHandler().removeCallbacks(tapRunnable);
        // Same path as onMediaNext, but publishes 3, so previous acts like a triple tap.
        tapCount = 3;
        tapRunnable.run();
    }
}
