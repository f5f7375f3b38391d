/*
 * Holds the lock-screen mode switch and a one-time alert asking the user to grant the lock-screen
 * permission. handleBroadcast counts broadcasts in settings and shows the alert only after enough
 * of them, when the app is in the foreground. Confirming the alert goes through openPermission to
 * the screen chosen by RomJumpHelper. upgrade is a one-time migration that fixes the switch for
 * existing MIUI users.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.OSUtils;

/**
 * 工具类，保存锁屏模式开关，管理解锁
 */
public class LockScreenHelper {

    private static final String TAG = "LockScreenHelper";

    /**
     * 是否开启锁屏模式
     */
    private static final String KEY_LOCK_SCREEN_STATE = "com.iflytek.readassistant.KEY_LOCK_SCREEN_STATE";

    /**
     * 用户第几次触发阅读
     */
    private static final String KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN = "com.iflytek.readassistant.KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN";

    /**
     * 是否已提示用户需要锁屏权限
     */
    private static final String KEY_LOCK_SCREEN_PERMISSION_ALERTED = "com.iflytek.readassistant.KEY_LOCK_SCREEN_PERMISSION_ALERTED";

    /**
     * 是否已执行过锁屏开关默认值的升级
     */
    private static final String KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE = "com.iflytek.readassistant.KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE";

    private static KeyguardManager.KeyguardLock sKeyguardLock;

    /**
     * Created lazily on first call and then reused through the static field for the life of the
     * process.
     */
    public static KeyguardManager.KeyguardLock getKeyguardLock() {

        if (sKeyguardLock == null) {
            KeyguardManager keyguardManager = (KeyguardManager) ReadAssistantApp.getAppContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            sKeyguardLock = keyguardManager.newKeyguardLock("unLock");
        }

        return sKeyguardLock;
    }

    public static void setLockScreenEnable(boolean enable) {
        IflySetting.getInstance().setSetting(KEY_LOCK_SCREEN_STATE, enable);
    }

    /**
     * When the switch was never set, the default depends on the ROM. It reads false on MIUI and
     * true everywhere else.
     */
    public static boolean isLockScreenEnable() {
        // 判断是否是小米手机，非小米手机默认显示锁屏
        boolean isLock = OSUtils.isMIUIRom() ? false : true;
        return IflySetting.getInstance().getBoolean(KEY_LOCK_SCREEN_STATE, isLock);
    }

    /**
     * Once the alert has been shown, this returns before touching the counter. Until then, every
     * call adds one to the counter, even when the switch is off or the app is in the background.
     * For example, the third call with the app in the foreground and lock screen enabled reaches
     * count 3 and shows the alert.
     */
    public static void handleBroadcast() {
        Logging.d(TAG, "handleBroadcast()");

        if (IflySetting.getInstance().getBoolean(KEY_LOCK_SCREEN_PERMISSION_ALERTED, false)) {
            Logging.d(TAG, "handleBroadcast() already alerted");
            return;
        }

        int currentCount = IflySetting.getInstance().getInt(KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN,0);
        IflySetting.getInstance().setSetting(KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN, ++currentCount);

        if (!isLockScreenEnable()) {
            Logging.d(TAG, "handleBroadcast() lockscreen is disabled, return");
            return;
        }


        if (!ActivityStack.getInstance().isAppForeground()) {
            // App不在前台，不需要提示用户
            return;
        }

        // The first two counted broadcasts never alert.
        if (currentCount < 3) {
            // 未达到你提示次数，不提示
            return;
        }


        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }

        // A CopyReadDialogActivity on top suppresses the alert, but the count already went up, so
        // a later broadcast can still show it.
        if (CopyReadDialogActivity.class.isInstance(topActivity)) {
            // 如果是单独阅读页的窗口，不弹POP
            return;
        }

        // 弹提示用户授予权限
        showPermissionAlert(topActivity);
    }

    public static void showPermissionAlert(Activity topActivity) {
        if (IflySetting.getInstance().getBoolean(KEY_LOCK_SCREEN_PERMISSION_ALERTED, false)) {
            Logging.d(TAG, "handleBroadcast() already alerted");
            return;
        }

        // 设置标记位
        IflySetting.getInstance().setSetting(KEY_LOCK_SCREEN_PERMISSION_ALERTED, true);

        CommonDialogHelper.newInstance()
                .setTipText("朗读时，手机锁屏支持快捷操作，点击下方 \"去开启\"，授予应用权限")
                .setCancelText("知道了").setConfirmText("去开启")
                .setActionListener(new CommonDialogHelper.ActionListener() {
                    @Override
                    public boolean onConfirmed() {
                        openPermission();
                        return true;
                    }
                })
                .setOutTouchCancelable(false)
                .show(topActivity);
    }


    /**
     * If building or starting the brand-specific intent throws, this falls back to the system app
     * details screen. The default intent already carries FLAG_ACTIVITY_NEW_TASK, which starting it
     * from the application context requires.
     */
    public static void openPermission() {
        try {
            Intent intent = RomJumpHelper.getPermissionDetailIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ReadAssistantApp.getAppContext().startActivity(intent);
        } catch (Exception e) {
            ReadAssistantApp.getAppContext().startActivity(RomJumpHelper.getDefaultIntent());
        }

    }

    /**
     * Runs its body at most once, guarded by its own flag. It writes true only for users on MIUI
     * whose broadcast counter is above zero and who never set the switch. Without it, those users
     * would pick up the MIUI default of false from isLockScreenEnable.
     */
    public static void upgrade() {
        if (IflySetting.getInstance().getBoolean(KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE, false)) {
            // 已经升级过了
            return;
        }

        IflySetting.getInstance().setSetting(KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE, true);

        // 对于只在小米手机默认开启
        if (IflySetting.getInstance().getInt(KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN, 0) > 0 && OSUtils.isMIUIRom()
                && !IflySetting.getInstance().isSetted(KEY_LOCK_SCREEN_STATE)) {
            IflySetting.getInstance().setSetting(KEY_LOCK_SCREEN_STATE, true);
        }
    }
}
