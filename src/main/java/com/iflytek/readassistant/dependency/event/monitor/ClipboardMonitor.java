package com.iflytek.readassistant.dependency.event.monitor;

import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.readassistant.dependency.monitor.system.MonitorListener;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 剪切板监听
 */
public class ClipboardMonitor extends BaseMonitor {
    private static final String TAG = "ClipboardMonitor";

    /**
     * 剪切板控制类
     */
    private ClipboardHelper clipboardManager;

    private ClipboardListener listener;
    /**
     * Starts at 0, so the first change after creation always passes the 1000 ms filter.
     */
    private long lastChangeTime = 0;

    public ClipboardMonitor(Context context, MonitorListener listener) {
        super(context, listener);
        clipboardManager = ClipboardHelper.getInstance(context);
        this.listener = new ClipboardListener();
    }

    @Override
    protected void onStart() {
        // The helper may be null, in which case start and stop do nothing.
        if (clipboardManager != null) {
            clipboardManager.addListener(listener);
        }
    }

    @Override
    protected void onStop() {
        if (clipboardManager != null) {
            clipboardManager.removeListener(listener);
        }
    }

    @Override
    protected SystemEventType getEventType() {
        return SystemEventType.clipboard;
    }

    @Override
    protected String getName() {
        return TAG;
    }

    /**
     * 剪切板变化监听事件
     */
    private class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {

        @Override
        public void onPrimaryClipChanged() {
            long time = System.currentTimeMillis();
            // A dropped call also moves the window forward. With changes at 0, 600 and 1200 ms,
            // only the first is sent: 600 − 0 and 1200 − 600 are both under 1000.
            if (time - lastChangeTime < 1000) {  // 回调可能过频繁，过滤
                SdkLog.debug(getName(), "onPrimaryClipChanged time too frequent");
                lastChangeTime = time;
                return;
            }
            SdkLog.debug(getName(), "onPrimaryClipChanged");

            lastChangeTime = time;

            // 发送消息
            dispatchEvent(getEventType(), new SystemChangedEvent(SystemEventType.clipboard));
        }
    }
}
