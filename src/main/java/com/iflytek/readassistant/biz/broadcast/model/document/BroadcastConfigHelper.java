/*
 * Keeps the reading speed as a 0..100 value, cached in a static field and persisted in
 * FlySettings, and maps it to and from a 0..35 seek bar on which progress 5 is normal speed 50. It
 * also opens the speed, font and speaker dialogs for whatever DocumentManager is currently
 * reading. Each dialog is wired to SpeedChangeListener, FontChangeListener or
 * SpeakerChosenListener. Those listeners call back into the static speed methods, playController
 * and the speedChanged and needResume flags. showSpeakerDialog must set those flags before the
 * speaker listener reads them.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.FontChangeDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerListDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeDialog;
import com.iflytek.readassistant.dependency.base.event.ReadErrorEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.font.FontMode;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 速度、字体等配置工具类 <p>
 */
public class BroadcastConfigHelper {

    private static final String TAG = "BroadcastConfigHelper";

    /**
     * 速度Key
     */
    private static final String OLD_SPEED_KEY = "com.iflytek.readassistant.business.speech.document.SPEECH_SPEED";
    /**
     * Current key. It stores speed on a 0..100 scale, and getSpeed migrates the older key into it
     * once.
     */
    private static final String SPEED_KEY = "com.iflytek.readassistant.KEY_SPEECH_SPEED_NEW";
    /**
     * 最大调节值
     */
    private static final int MAX_PROGRESS = 35;
    /**
     * 最大语速值
     */
    private static final int MAX_SPEED = 100;
    /**
     * 正常语速
     */
    private static final int NORMAL_SPEED = 50;
    /**
     * 起始语速
     */
    private static final int START_SPEED = 25;
    /**
     * 速度降低上限
     */
    private static final float MIN_SPEED_MULTIPLIER = 0.5f;
    /**
     * 速度提升上限
     */
    private static final float MAX_SPEED_MULTIPLIER = 4.0f;

    /**
     * seekBar路程分配数组
     */
    private static final int[] SPEED_WEIGHTS = { 1, 1, 1, 1, 1, 1, 1 };

    /**
     * seekBar标签值
     */
    private static final String[] SPEED_LABELS = { "0.5x", "1.0x", "1.5x", "2.0x", "2.5x", "3.0x","3.5x","4.0x"};
    /**
     * 速度缓存，-1表示未初始化
     */
    private static int sSpeed = -1;
    /**
     * 正常语速seekBar中间值
     */
    private static final int NORMAL_PROGRESS =MAX_PROGRESS / SPEED_WEIGHTS.length;
    /**
     * 播放器控制
     */
    static DocumentManager playController = DocumentManager.getInstance();
    /**
     * Reset to false by showSpeakerDialog and set true by SpeakerChosenListener when a different
     * speaker is picked. The listener then restarts or resets playback instead of simply resuming.
     */
    static boolean speedChanged;
    /**
     * True only when the controller was playing and not paused as the speaker dialog opened.
     * SpeakerChosenListener uses it to choose between resuming playback and leaving it stopped.
     */
    static boolean needResume;

    private void init() { }

    /**
     * 设置播放速度<br> speed 播放速度,值为［0~100]
     */
    public static void setSpeed(int speed) {
    	
    	SdkLog.debug(TAG, "setSpeed() speed =" + speed);

        // Out-of-range input is clamped rather than rejected, so -3 stores 0 and 130 stores 100.
        if (speed < 0) {
            speed = 0;
        } else if (speed > 100) {
            speed = 100;
        }

        sSpeed = speed;
        // Cached and persisted together, so later getSpeed calls skip the settings lookup.
        FlySettings.getSettings().setInt(SPEED_KEY, sSpeed);
        
        // Posted after sSpeed is updated, so a subscriber calling getSpeed on this event already
        // sees the new value.
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadErrorEvent());
    }

    /**
     * 获取播放速度
     *
     * @return 播放速度
     */
    public static int getSpeed() {
        // 初始化
        if (sSpeed < 0) {
            SdkLog.debug(TAG, "getSpeed() speed not init, init it");
            // A negative cache means first use in this process. A value under the older key is
            // multiplied by 10 and clamped to 0..100, so 7 becomes 70 and a missing value's
            // default of 5 becomes 50. The old key is then removed and the result written under
            // SPEED_KEY, so the migration runs only once.
            if (FlySettings.getSettings().contains(OLD_SPEED_KEY)) {
                SdkLog.debug(TAG, "getSpeed() exist old speed, migrate it");
                int oldSpeed = FlySettings.getSettings().getInt(OLD_SPEED_KEY, 5);
                FlySettings.getSettings().remove(OLD_SPEED_KEY);
                sSpeed = Math.max(0, Math.min(oldSpeed * 10, 100));
                SdkLog.debug(TAG, "getSpeed() migrate speed, old = " + oldSpeed + ", new = "
                        + sSpeed);
                FlySettings.getSettings().setInt(SPEED_KEY, sSpeed);
            } else {
                SdkLog.debug(TAG, "getSpeed() not exist old speed, return new speed");
                // With no old key present, a missing SPEED_KEY falls back to NORMAL_SPEED, 50.
                sSpeed = FlySettings.getSettings().getInt(SPEED_KEY, NORMAL_SPEED);
            }
        }
        SdkLog.debug(TAG, "getSpeed() sSpeed=" + sSpeed);

        return sSpeed;
    }

    /**
     * 将seekbar百分比转换为对应的播放速度
     *
     * @param seekBarProgress seekbar滑动进度
     * @return 正确的播放速度
     */
    public static int progressToSpeed(int seekBarProgress) {
        SdkLog.debug(TAG, "start progressToSpeed() seekBarProgress = " + seekBarProgress);
        double realSpeed;
        // NORMAL_PROGRESS is 35 / 7 = 5, so a short segment 0..5 covers speeds 25..50 and a long
        // segment 5..35 covers 50..100. E.g. progress 2 gives 25 + 0.4 * 25 = 35, and progress 20
        // gives 50 + 15 / 30 * 50 = 75.
        if (seekBarProgress <= NORMAL_PROGRESS) {
            realSpeed = START_SPEED + (1.0 * seekBarProgress / NORMAL_PROGRESS)
                    * (NORMAL_SPEED - START_SPEED);
            SdkLog.debug(TAG, "progressToSpeed() seekBarProgress <= mNormalProgress");
        } else {
            realSpeed = NORMAL_SPEED
                    + (1.0 * (seekBarProgress - NORMAL_PROGRESS) / (MAX_PROGRESS - NORMAL_PROGRESS))
                    * (MAX_SPEED - NORMAL_SPEED);
            SdkLog.debug(TAG, "progressToSpeed() seekBarProgress > mNormalProgress");
        }
        SdkLog.debug(TAG, "progressToSpeed() end realSpeed = " + realSpeed);

        return roundToInt(realSpeed);
    }

    /**
     * 将播放速度映射为对应的seekBar的位置
     *
     * @param speed 播放速度
     * @return SeekBar上应该显示的位置
     */
    public static int speedToProgress(int speed) {
        SdkLog.debug(TAG, "start speedToProgress() speed = " + speed);
        double seekBarProgress;
        // Inverse of progressToSpeed. Speeds below 25 pin to progress 0. E.g. speed 75 gives 5 +
        // 30 * 25 / 50 = 20.
        if (speed < START_SPEED) {
            seekBarProgress = 0;
            SdkLog.debug(TAG, "speedToProgress() speed < mStartSpeed");
        } else if (speed <= NORMAL_SPEED) {
            // Speed 30 gives 5 * 5 / 25 = 1.0, rounded to 1. The round trip is not exact: progress
            // 1 maps back to 30, but speed 31 (1.2) also lands on 1.
            seekBarProgress = NORMAL_PROGRESS * (1.0 * (speed - START_SPEED))
                    / (NORMAL_SPEED - START_SPEED);
            SdkLog.debug(TAG, "speedToProgress()speed <= mNormalSpeed");
        } else {
            seekBarProgress = NORMAL_PROGRESS + (MAX_PROGRESS - NORMAL_PROGRESS)
                    * (1.0 * (speed - NORMAL_SPEED)) / (MAX_SPEED - NORMAL_SPEED);
            SdkLog.debug(TAG, "speedToProgress()speed > mNormalSpeed");
        }
        SdkLog.debug(TAG, "speedToProgress() end seekBarProgress = " + seekBarProgress);
        return roundToInt(seekBarProgress);
    }

    /**
     * 取接近的最匹配的int<br> 0.5 -> 1 0.45-> 0
     *
     * @param value 浮点数值
     * @return 匹配的最接近的整数
     */
    public static int roundToInt(double value) {
        // new BigDecimal(double) keeps the exact binary value, and ROUND_HALF_UP rounds ties away
        // from zero, so 2.5 gives 3 and -2.5 gives -3. At scale 0 the string is a plain integer,
        // which parseInt accepts as long as it fits in an int.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal.toString());
    }

    /**
     * 格式化语速，用于统计
     *
     * @param level seekbar level
     * @return 格式化后的语速字符串
     */
    public static String formatSpeedLevel(int level) {
        // Maps progress 0..35 linearly onto the 0.5x..4.0x labels: 0 gives 0.5, 5 gives 1.0, 20
        // gives 2.5 and 35 gives 4.0, formatted with one decimal place.
        float speedLevel = 3.5f * level / 35.0f + 0.5f;
        return new DecimalFormat("##0.0").format(speedLevel);
    }

    // ===================================== UI logic ===============================================

    /**
     * 设置语速
     * @param activity
     */
    public static void showSpeedDialog(Activity activity) {
        // Each dialog opener returns silently when there is no activity or DocumentManager has
        // nothing loaded.
        if (activity == null) {
            return;
        }

        // 没有正在播放的内容时不弹出
        if (DocumentManager.getInstance().getCurrentReadable() == null) {
            return;
        }

        final SpeedChangeDialog dialog = new SpeedChangeDialog(activity);
        dialog.setMaxProgress(MAX_PROGRESS);

        dialog.setTickLabels(SPEED_LABELS);
        dialog.setTickValues(SPEED_WEIGHTS);

        dialog.setMinValue(MIN_SPEED_MULTIPLIER);
        dialog.setMaxValue(MAX_SPEED_MULTIPLIER);

        // The bar opens at the stored speed's position, so the default speed 50 opens at 5, the
        // second tick, labelled 1.0x.
        dialog.setSpeedIndex(speedToProgress(getSpeed()));

        dialog.setListener(new SpeedChangeListener());
        dialog.show();

    }

    /**
     * 设置字体
     * @param activity
     */
    public static void showFontDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        // 没有正在播放的内容时不弹出
        if (DocumentManager.getInstance().getCurrentReadable() == null) {
            return;
        }
        FontChangeDialog dialog = new FontChangeDialog(activity);
        String fontMode = FontModeHelper.getInstance().getMode();
        SdkLog.debug(TAG, "FontModeHelper.getInstance().getFontMode()=" + fontMode);

        // The dialog is positioned by the index of the current mode. FontChangeListener converts
        // the chosen index back with FontMode.modeOfIndex.
        dialog.setFontSize(FontMode.indexOf(fontMode));
        dialog.setCallback(new FontChangeListener());
        dialog.show();
    }

    /**
     * 设置发音人
     * @param activity
     */
    public static void showSpeakerDialog(Activity activity) {

        if (activity == null) {
            return;
        }
        if (DocumentManager.getInstance().getCurrentReadable() == null) {
            return;
        }

        // Both flags are captured before the dialog opens, so they reflect the state at opening,
        // not at selection. A paused controller counts as not playing even if isPlaying reports
        // true.
        speedChanged = false;
        needResume = playController.isPaused() ? false : playController.isPlaying();

        SpeakerListDialog scd = new SpeakerListDialog(activity);
        scd.setSpeaker(SpeakerManager.getInstance().getRecentSpeaker());
        scd.setListener(new SpeakerChosenListener());
        scd.show();
    }

    static void refreshPlayback() {
    }
}
