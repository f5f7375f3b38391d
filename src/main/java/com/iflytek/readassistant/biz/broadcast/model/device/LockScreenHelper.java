/*
 * Persists the lock-screen feature switch and drives a one-time prompt asking the user to grant
 * the lock-screen permission. Every broadcast goes through handleBroadcast, which counts
 * broadcasts in settings. Once the count reaches three, the feature is on and a suitable
 * foreground activity exists, it shows an action sheet. The sheet's confirm button opens the
 * vendor permission screen chosen by PermissionIntentFactory. A persisted flag keeps that alert to
 * at most one showing, and upgradeDefaultValue changes the MIUI default only once. It also lazily
 * creates a shared keyguard lock.
 */
package com.iflytek.readassistant.biz.broadcast.model.device;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.device.RomHelper;
import com.iflytek.ys.core.log.SdkLog;

public class LockScreenHelper {

    private static final String TAG = "LockScreenHelper";

    /**
     * Settings keys, in order: the user's switch, the running broadcast count, whether the alert
     * was shown, and whether the default upgrade ran.
     */
    private static final String LOCK_SCREEN_STATE_KEY = "com.iflytek.readassistant"
            + ".KEY_LOCK_SCREEN_STATE";
    private static final String BROADCAST_COUNT_KEY = "com.iflytek.readassistant"
            + ".KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN";
    private static final String PERMISSION_ALERTED_KEY = "com.iflytek.readassistant"
            + ".KEY_LOCK_SCREEN_PERMISSION_ALERTED";
    private static final String DEFAULT_VALUE_UPGRADE_KEY = "com.iflytek.readassistant"
            + ".KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE";


    /**
     * Created on the first request and then reused for the life of the process.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    public static KeyguardManager.KeyguardLock getKeyguardLock() {
        if (keyguardLock == null) {
            KeyguardManager keyguardManager =
                    (KeyguardManager) ReadAssistantApp.getAppContext()
                            .getSystemService(Context.KEYGUARD_SERVICE);
            // The string passed here is the tag of the new lock.
            keyguardLock = keyguardManager.newKeyguardLock("unLock");
        }

        return keyguardLock;
    }

    public static void setLockScreenState(boolean state) {
        FlySettings.getSettings().putBoolean(LOCK_SCREEN_STATE_KEY, state);
    }

    /**
     * A stored value wins; otherwise MIUI devices get false and all others get true.
     */
    public static boolean isLockScreenEnabled() {
        // Lock-screen support defaults to off on MIUI platform.
        final boolean defaultValue = !RomHelper.isMiui();
        return FlySettings.getSettings().getBoolean(LOCK_SCREEN_STATE_KEY, defaultValue);
    }

    public static void handleBroadcast() {
        SdkLog.debug(TAG, "handleBroadcast()");
        // Once the alert has been shown, further broadcasts are not even counted.
        if (FlySettings.getSettings().getBoolean(PERMISSION_ALERTED_KEY, false)) {
            SdkLog.debug(TAG, "handleBroadcast() already alerted");
            return;
        }

        // The count is saved before the enabled check, so broadcasts made while the feature is off
        // still count toward the threshold.
        int count = FlySettings.getSettings().getInt(BROADCAST_COUNT_KEY, 0);
        count += 1;
        FlySettings.getSettings().putInt(BROADCAST_COUNT_KEY, count);

        if (!isLockScreenEnabled()) {
            SdkLog.debug(TAG, "handleBroadcast() lockscreen is disabled, return");
            return;
        }

        // Example: the first and second counted broadcasts store 1 and 2 and return here; the
        // third stores 3 and can go on to the alert.
        if (!ActivityStack.getInstance().hasTopActivity() || count < 3) {
            // No top activity or count less than 3, do nothing.
            return;
        }

        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // Skips when the foreground screen is the copy-read dialog activity, so the sheet is not
        // shown over it.
        if (topActivity == null || CopyReadDialogActivity.class.isInstance(topActivity)) {
            return;
        }

        showPermissionAlert(topActivity);
    }

    public static void showPermissionAlert(Activity topActivity){
        // Checked again because this method is public and can be called without going through
        // handleBroadcast.
        if (FlySettings.getSettings().getBoolean(PERMISSION_ALERTED_KEY, false)) {
            SdkLog.debug(TAG, "handleBroadcast() already alerted");
            return;
        }
        // The flag is written before the sheet is shown, so the alert counts as shown even if the
        // user only taps the cancel button.
        FlySettings.getSettings().putBoolean(PERMISSION_ALERTED_KEY, true);
        ActionSheetBuilder.create().setTitle("朗读时，手机锁屏支持快捷操作，点击下方"
                + " \"去开启\"，授予应用权限")
                .setCancelText("知道了")
                .setConfirmText("去开启")
                .setCallback(new OpenLockScreenSettingsAction())
                .setCancelable(false)
                .show(topActivity);
    }

    /**
     * 开启锁屏设置界面
     */
    public static void openLockScreenSettings() {
            // The flag is needed because the start comes from the application context rather than
            // an activity. addFlags changes the Intent held in the factory's static list, so the
            // flag stays on it. Any exception while getting or starting the intent falls back to
            // the app-details page, which is built with its own flags.
            try {
                    Intent intent = PermissionIntentFactory.getPermissionIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ReadAssistantApp.getAppContext().startActivity(intent);
            } catch (Exception e) {
                    ReadAssistantApp.getAppContext().startActivity(PermissionIntentFactory
                            .getAppDetailsIntent());
            }
    }

    /**
     * 对已经朗读过、未保存锁屏开关状态的MIUI用户，默认打开锁屏开关。
     * 通过设置标识防止多次进行策略更改。
     */
    public static void upgradeDefaultValue() {
        // The flag is set before the checks, so this decision is made at most once even when
        // nothing else is written.
        if (FlySettings.getSettings().getBoolean(DEFAULT_VALUE_UPGRADE_KEY, false)) {
            // Upgrade policy already handled, return.
            return;
        }

        FlySettings.getSettings().putBoolean(DEFAULT_VALUE_UPGRADE_KEY, true);
        // A positive broadcast count marks someone who has read before. contains separates an
        // explicitly saved switch from the default, which on MIUI would be false.
        final boolean userNotFirstUse = FlySettings.getSettings().getInt(BROADCAST_COUNT_KEY,
                0) > 0;
        final boolean isMiui = RomHelper.isMiui();
        final boolean isStateKeyExist = FlySettings.getSettings().contains(LOCK_SCREEN_STATE_KEY);
        if (userNotFirstUse && isMiui && !isStateKeyExist) {
            // 为这些老用户保存打开的锁屏开关状态
            FlySettings.getSettings().putBoolean(LOCK_SCREEN_STATE_KEY, true);
        }
    }
}
