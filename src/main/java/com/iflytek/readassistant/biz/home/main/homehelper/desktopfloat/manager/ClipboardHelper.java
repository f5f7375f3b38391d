/*
 * Process-wide singleton that reads and clears the system clipboard through the application
 * context, and tracks activities to be finished together. readClipboardText caches the last
 * non-empty text in clipText, and clear resets both that cache and the system clip. Activities are
 * collected with addActivity and finished all at once by finishActivities, which then empties the
 * list.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ClipboardHelper {
    private static final String TAG = "ClipBoardManager";
    private static volatile ClipboardHelper instance;
    //剪贴板文本
    private String clipText;

    //要结束的界面
    private List<Activity> activities = new ArrayList<>();

    private ClipboardHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static ClipboardHelper getInstance() {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 读取剪贴板文本内容
     *
     * @return 读取的剪贴板文本内容
     */
    public String readClipboardText() {
        ClipboardManager mClipboardManager = (ClipboardManager) ReadAssistantApp.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            SdkLog.debug(TAG, " mClipboardManager == null");
            return null;
        }
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData == null) {
            SdkLog.debug(TAG, " clipData == null");
            return null;
        }
        // Only the first item is read, through getText, so an item that carries no text yields
        // null here.
        CharSequence seq = clipData.getItemAt(0).getText();
        // Null or empty text returns null and leaves the previously cached clipText unchanged.
        if (seq == null || StringUtils2.isEmpty(seq.toString())) {
            SdkLog.debug(TAG, " clipData isEmpty");
            return null;
        }
        clipText = seq.toString();
        SdkLog.debug(TAG, " clipData get success");
        return clipText;
    }

    /**
     * 清空剪贴板（Android 10及以上移除悬浮窗前调用）
     */
    public void clear() {
        clipText = null;
        ClipboardManager mClipboardManager = (ClipboardManager) ReadAssistantApp.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (mClipboardManager == null) {
            return;
        }
        // From API 28 the clip is cleared directly; older versions overwrite it with an empty
        // plain-text clip, which readClipboardText then treats as empty and returns null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            mClipboardManager.clearPrimaryClip();
        } else {
            mClipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * 添加要结束的界面
     */
    public void addActivity(Activity activity) {
        // The list is not synchronized and accepts duplicates.
        activities.add(activity);
    }

    /**
     * 结束有效界面
     */
    public void finishActivities() {
        // Activities that are already destroyed are skipped; clearing afterwards drops every
        // reference so finished activities are not held.
        for (Activity activity : activities) {
            if (activity.isDestroyed()) {
                continue;
            }
            activity.finish();
        }
        activities.clear();
    }
}
