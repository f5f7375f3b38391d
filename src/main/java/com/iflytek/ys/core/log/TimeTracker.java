/*
 * Measures elapsed times in two ways: a process start time stored in shared preferences, and
 * nested in-memory timings kept on a static stack. recordProcessStart, getProcessStartTime and
 * clearProcessStartTime write, read and remove one preference key under one preference file name.
 * begin pushes a tagged start time, and end pops the latest one, logs it and returns the
 * milliseconds since it began.
 */
package com.iflytek.ys.core.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Stack;

/**
 * 时间跟踪器
 */
public class TimeTracker {

    private static final String TAG = "Ra_TimeTracker";

    private static final String PREF_NAME = "KEY_TIME_TRACKER_SHARED_PREF";
    private static final String KEY_START_TIME = "KEY_MULTI_DEX_PROCESS_START_TIME";

    public static void recordProcessStart(Context context) {
        // commit writes synchronously, so the value is stored before this method returns.
        context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(KEY_START_TIME, System.currentTimeMillis()).commit();
    }

    public static long getProcessStartTime(Context context) {
        // Returns -1 when no start was recorded or it has been cleared.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).getLong(
                KEY_START_TIME, -1);
    }

    public static void clearProcessStartTime(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).edit()
                .remove(KEY_START_TIME).commit();
    }

    /**
     * LIFO and guarded by its own lock: end() closes the most recent begin(), so nested timings
     * must end in reverse order.
     */
    private static final Stack<TimeRecord> records = new Stack<TimeRecord>();

    /**
     * 表示一次时间消耗记录
     */
    private static class TimeRecord {

        private String tag;
        private long startTime;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public String toString() {
            // The end time is read when the record is printed, so the logged usage can differ
            // slightly from the value end returns.
            long endTime = System.currentTimeMillis();
            return new StringBuilder().append("[").append(tag).append("] startTime = ")
                    .append(startTime).append(", endTime = ").append(endTime)
                    .append(", time usage = ").append(endTime - startTime).toString();
        }

    }

    /**
     * 时间起点, 用于计算操作消耗时间.
     * 
     * @param tag
     *            : 操作的标签
     * 
     */
    public static void begin(String tag) {
        // A null or empty tag pushes nothing, so a matching end() would pop an outer record
        // instead.
        if (TextUtils.isEmpty(tag)) {
            Log.d(TAG, "begin() tag is empty");
            return;
        }
        // The start time is taken before the lock, so time spent waiting for the lock is not
        // counted.
        TimeRecord usage = new TimeRecord();
        usage.setTag(tag);
        usage.setStartTime(System.currentTimeMillis());

        synchronized (records) {
            records.push(usage);
        }
    }

    /**
     * 结束最近一次计时, 返回其耗时(毫秒).
     */
    public static long end() {

        synchronized (records) {
            // With no open begin, end logs and returns 0 instead of letting pop throw on an empty
            // stack.
            if (records.isEmpty()) {
                Log.d(TAG, "end() sTimeUsageStack is empty");
                return 0;
            }
            TimeRecord usage = records.pop();
            Log.d(TAG, "end() usage = " + usage);
            // Example: begin at 1000 ms and end at 1250 ms returns 250.
            return System.currentTimeMillis() - usage.getStartTime();
        }
    }

}
