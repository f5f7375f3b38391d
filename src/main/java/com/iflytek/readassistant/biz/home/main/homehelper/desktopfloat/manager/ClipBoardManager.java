/*
 * Singleton that reads plain text from the system clipboard. It also keeps a list of activities so
 * they can all be closed together. readClip returns the first clip item's text, or null when the
 * service, the clip or the text is missing or empty. Activities are registered with addActivity,
 * and finishActivity closes the ones still alive and then empties the list.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class ClipBoardManager {

    private static final String TAG = "ClipBoardManager";
    private List<Activity> mActivityList = new ArrayList<>();

    private static volatile ClipBoardManager mInstance;
    /**
     * Holds the last non-empty text read; it is not cleared when a later read returns null.
     */
    private String mClipStr;

    private ClipBoardManager() {

    }

    public static ClipBoardManager getInstance() {
        if (mInstance == null) {
            synchronized (ClipBoardManager.class) {
                if (mInstance == null) {
                    mInstance = new ClipBoardManager();
                }
            }
        }
        return mInstance;
    }

    public String readClip() {
        ClipboardManager mClipboardManager = (ClipboardManager)
                ReadAssistantApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == mClipboardManager) {
            Logging.d(TAG, " mClipboardManager == null");
            return null;
        }
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (null == clipData) {
            Logging.d(TAG, " clipData == null");
            return null;
        }
        // Assumes the primary clip has at least one item; only the first item's text is read.
        ClipData.Item item = clipData.getItemAt(0);
        CharSequence text = item.getText();
        // Whitespace-only or empty text counts as no content, so callers get null rather than an
        // empty string.
        if (null == text || StringUtils.isEmpty(text.toString())) {
            Logging.d(TAG, " clipData isEmpty");
            return null;
        }
        mClipStr = text.toString();
        Logging.d(TAG, " clipData get success");
        return mClipStr;
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void finishActivity(){
        for (Activity activity:mActivityList){
            // Activities already destroyed are skipped, and every entry is dropped by the clear
            // that follows.
            if (activity.isDestroyed()) {
                continue;
            }
            activity.finish();
        }
        mActivityList.clear();
    }
}
