/*
 * Reports clipboard content changes as clipboard events, dropping changes that arrive within a
 * second of the previous one. onInit and unInit attach and detach one listener object through the
 * clipboard helper, so the instance removed is the same one that was added.
 */
package com.iflytek.readassistant.dependency.monitor.system.impl;

import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.readassistant.dependency.monitor.system.EventSystemChanged;
import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.util.log.Logging;

public class ClipboardMonitor extends AbsMonitor{
    private static final String TAG = "ClipboardMonitor";
    private ClipboardHelper mClipboardHelper;

    private MyClipBoardListener mClipBoardListener;
    /**
     * Time in milliseconds of the last clipboard change seen, whether or not it was forwarded.
     */
    private long mPreviousTime = 0;
    public ClipboardMonitor(Context context, MonitorListener monitorListener){
        super(context, monitorListener);
        mClipboardHelper = ClipboardHelper.getInstance(context);
        mClipBoardListener = new MyClipBoardListener();
    }

    @Override
    protected void onInit() {
        if(mClipboardHelper != null){
            mClipboardHelper.addClipboardListener(mClipBoardListener);
        }
    }

    @Override
    protected void unInit() {
        if(mClipboardHelper != null){
            mClipboardHelper.removeClipboardListener(mClipBoardListener);
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.clipboard;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    private class MyClipBoardListener implements ClipboardManager.OnPrimaryClipChangedListener{

        @Override
        public void onPrimaryClipChanged() {
            long curTime = System.currentTimeMillis();
            // 间隔不足1秒的变化视为重复通知
            if(curTime - mPreviousTime < 1000){
                Logging.d(getTag(), "onPrimaryClipChanged time too frequent");
                // The time is updated even on a dropped change, so a steady burst stays suppressed
                // until a 1000 ms gap: changes at 0, 500, 1200 and 2300 ms forward only the first
                // and the last.
                mPreviousTime = curTime;
                return;
            }

            Logging.d(getTag(), "onPrimaryClipChanged");
            mPreviousTime = curTime;
            // No changed action is set, so listeners get only the clipboard type.
            onStateChanged(getEventType(), new EventSystemChanged(SystemEventType.clipboard));
        }
    }

}
