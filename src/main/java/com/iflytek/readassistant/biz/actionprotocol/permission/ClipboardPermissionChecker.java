/*
 * Decides whether the clipboard may be read from the two copy-read switches in CopyReadPrefs, and
 * reports the answer through a ClipboardCallback. A lazily created singleton serves every caller.
 * Each check calls the switches again and caches nothing, so a change in settings applies on the
 * next call. The two public checks reach the same decision but report it through different
 * callback pairs.
 */
package com.iflytek.readassistant.biz.actionprotocol.permission;

import android.content.Context;

import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 剪切板读取权限检查：设置中的复制朗读开关（链接或文本）开启时才可读取剪切板
 */
public class ClipboardPermissionChecker {

    private static final String TAG = "ClipboardPermissionChecker";

    private static volatile ClipboardPermissionChecker sInstance;

    private final Context mContext;

    private ClipboardPermissionChecker(Context context) {
        mContext = context;
    }

    public static ClipboardPermissionChecker getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ClipboardPermissionChecker.class) {
                if (sInstance == null) {
                    // Stores the application context rather than the caller's, so the long-lived
                    // singleton never holds an activity; the volatile field and the second null
                    // check inside the lock give at most one instance.
                    sInstance = new ClipboardPermissionChecker(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 复制朗读的链接开关或文本开关开启即可读取剪切板
     */
    private boolean isClipboardAllowed() {
        // Either switch is enough: link on and text off still allows reading, and only both off
        // denies it.
        return CopyReadPrefs.isCopyLinkEnabled() || CopyReadPrefs.isCopyTextEnabled();
    }

    /**
     * 检查权限，结果回调onGranted/onDenied
     */
    public void check(ClipboardCallback callback) {
        // A null callback makes the check a no-op and writes no log.
        if (callback == null) {
            return;
        }
        boolean allowed = isClipboardAllowed();
        SdkLog.debug(TAG, "check() allowed = " + allowed);
        if (allowed) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * 检查权限，剪切板可读时回调onClipboardReady，否则回调onPermissionDenied
     */
    public void checkPermission(ClipboardCallback callback) {
        if (callback == null) {
            return;
        }
        boolean allowed = isClipboardAllowed();
        SdkLog.debug(TAG, "checkPermission() allowed = " + allowed);
        // Same decision as check(), but reported through onClipboardReady/onPermissionDenied, so a
        // subclass that only overrides onGranted/onDenied hears nothing from this method.
        if (allowed) {
            callback.onClipboardReady();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * 检查结果回调，按需覆写
     */
    public static abstract class ClipboardCallback {
        /**
         * All four methods are empty defaults, so a subclass overrides just the pair matching the
         * check it calls.
         */
        public void onGranted() {
        }

        public void onDenied() {
        }

        public void onClipboardReady() {
        }

        public void onPermissionDenied() {
        }
    }
}
