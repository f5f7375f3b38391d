/*
 * Measures elapsed wall-clock time for code sections and keeps one start timestamp in shared
 * preferences. begin pushes a tagged start time onto a single static stack shared by all threads.
 * end pops the most recent entry, logs it and returns the milliseconds since its start, so begin
 * and end calls pair last-in-first-out. The three preference methods write, remove and read one
 * timestamp key in a private store opened in multi-process mode.
 */
package com.iflytek.ys.core.util.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Stack;

/**
 * <p>Description: 执行时间 跟踪。</p>
 */
public class TimeTracker {

    private static final String TAG = "Ra_TimeTracker";

    /**
     * Every push, pop and emptiness check happens while holding this stack's own lock, so threads
     * can share it.
     */
    private static final Stack<Usage> sTimeUsageStack = new Stack<Usage>();

    public static void begin(String tag) {
        // A null or empty tag is only logged, and nothing is pushed.
        if (TextUtils.isEmpty(tag)) {
            Log.d(TAG, "begin() tag is empty");
            return;
        }

        Usage usage = new Usage();
        usage.setTag(tag);
        usage.setStartTime(System.currentTimeMillis());

        synchronized (sTimeUsageStack) {
            sTimeUsageStack.push(usage);
        }

    }

    public static long end() {
        synchronized (sTimeUsageStack) {
            // An end with no pending entry returns 0 instead of throwing on an empty stack.
            if (sTimeUsageStack.isEmpty()) {
                Log.d(TAG, "end() sTimeUsageStack is empty");
                return 0L;
            }

            Usage usage = sTimeUsageStack.pop();

            Log.d(TAG, "end() usage = " + usage);

            // Example: a start of 1000 and a current time of 1250 gives 250. The logged usage
            // reads the clock separately, so it may differ slightly.
            return System.currentTimeMillis() - usage.getStartTime();
        }
    }

    private static class Usage {
        private String mTag;
        private long mStartTime;

        public long getStartTime() {
            return mStartTime;
        }

        public String getTag() {
            return mTag;
        }

        public void setStartTime(long mStartTime) {
            this.mStartTime = mStartTime;
        }

        public void setTag(String mTag) {
            this.mTag = mTag;
        }

        @Override
        public String toString() {
            // The end time is taken when the text is built, not stored, so it reflects the moment
            // of logging.
            long endTime = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder("[").append(mTag).append("] ");
            sb.append("startTime = ").append(mStartTime).append(", ");
            sb.append("endTime = ").append(endTime).append(", ");
            sb.append("time usage = ").append(endTime - mStartTime);
            return sb.toString();
        }
    }

    private static final String KEY_TIME_TRACKER_SHARED_PREF = "KEY_TIME_TRACKER_SHARED_PREF";
    private static final String KEY_MULTI_DEX_PROCESS_START_TIME = "KEY_MULTI_DEX_PROCESS_START_TIME";

    public static void markRealStartTime(Context context) {
        SharedPreferences timerSharePref = context.getSharedPreferences(KEY_TIME_TRACKER_SHARED_PREF,Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        // commit writes the value synchronously before returning.
        timerSharePref.edit().putLong(KEY_MULTI_DEX_PROCESS_START_TIME, System.currentTimeMillis()).commit();
    }

    public static void clearRealStartTime(Context context) {
        SharedPreferences timerSharePref = context.getSharedPreferences(KEY_TIME_TRACKER_SHARED_PREF,Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        timerSharePref.edit().remove(KEY_MULTI_DEX_PROCESS_START_TIME).commit();
    }

    public static long getRealStartTime(Context context) {
        SharedPreferences timerSharePref = context.getSharedPreferences(KEY_TIME_TRACKER_SHARED_PREF,Context.MODE_PRIVATE
                | Context.MODE_MULTI_PROCESS);
        
        // Gives -1 if the time was never marked or has been cleared.
        return timerSharePref.getLong(KEY_MULTI_DEX_PROCESS_START_TIME, -1);
    }
}
