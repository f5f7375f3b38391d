package com.iflytek.ys.core.log;

import android.util.Log;

/**
 * 实现标签的统一管理，以及防止在非调试模式下运行时的log 输出，以方便问题定位
 */
public class SdkLog {
	
	private static final String DEFAULT_TAG_PREFIX = "SDK_";
	private static String tagPrefix = DEFAULT_TAG_PREFIX;
	/**
	 * Defaults to false, so nothing is logged until setEnabled(true) is called; every log method
	 * then returns 0.
	 */
	protected static boolean enabled;
																			
	/**
	 * A single shared timer: a second startTimer() overwrites the first start point.
	 */
	private static long startTime;

	/**
	 * 设置日志输出的tag 前缀，仅在前缀仍为默认值时生效
	 * 
	 * @param tag
	 */
	public static void setTag(final String tag) {
		if (tag != null && tag.length() > 0) {
			// Only the first non-empty prefix takes effect; later calls are ignored once the
			// prefix differs from the default.
			if (DEFAULT_TAG_PREFIX.equals(tagPrefix)) {
				tagPrefix = tag;
			}
		}
	}

	/**
	 * 使能或关闭log，一般用于在调试完成后关闭log输出
	 * 
	 * @param enabled
	 */
	public static void setEnabled(final boolean enabled) {
		SdkLog.enabled = enabled;
	}
	
	public static boolean isEnabled(){
		return SdkLog.enabled;
	}

	/**
	 * 打印verbose 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @return
	 */
	public static int verbose(final String tag, final String msg) {
		// The full tag is the prefix plus the caller's tag, for example "SDK_" + "Net" gives
		// "SDK_Net".
		return enabled ? Log.v(getTag() + tag, msg) : 0;
	}

	/**
	 * 打印verbose 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 * @return
	 */
	public static int verboseWithThrowable(final String tag, final String msg,
			final Throwable tr) {
		return enabled ? Log.v(getTag() + tag, msg, tr) : 0;
	}

	/**
	 * 打印debug 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @return
	 */
	public static int debug(final String tag, final String msg) {
		return enabled ? Log.d(getTag() + tag, msg) : 0;
	}

	/**
	 * 打印debug 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 * @return
	 */
	public static int debugWithThrowable(final String tag, final String msg,
			final Throwable tr) {
		return enabled ? Log.d(getTag() + tag, msg, tr) : 0;
	}

	/**
	 * 打印info 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @return
	 */
	public static int info(final String tag, final String msg) {
		return enabled ? Log.i(getTag() + tag, msg) : 0;
	}

	/**
	 * 打印info 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 * @return
	 */
	public static int infoWithThrowable(final String tag, final String msg,
			final Throwable tr) {
		return enabled ? Log.i(getTag() + tag, msg, tr) : 0;
	}

	/**
	 * 打印warn 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @return
	 */
	public static int warn(final String tag, final String msg) {
		return enabled ? Log.w(getTag() + tag, msg) : 0;
	}

	/**
	 * 打印warn 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 * @return
	 */
	public static int warnWithThrowable(final String tag, final String msg,
			final Throwable tr) {
		return enabled ? Log.w(getTag() + tag, msg, tr) : 0;
	}

	public static int warnThrowable(final String tag, final Throwable tr) {
		return enabled ? Log.w(getTag() + tag, tr) : 0;
	}

	/**
	 * 打印error 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @return
	 */
	public static int error(final String tag, final String msg) {
		return enabled ? Log.e(getTag() + tag, msg) : 0;
	}

	/**
	 * 打印error 级别日志
	 * 
	 * @param tag
	 * @param msg
	 * @param tr
	 * @return
	 */
	public static int errorWithThrowable(final String tag, final String msg,
			final Throwable tr) {
		return enabled ? Log.e(getTag() + tag, msg, tr) : 0;
	}

	// Short and Throwable-taking forms of the methods above, in the names callers use.
	public static boolean isDebugable() {
		return isEnabled();
	}

	public static boolean isDebugEnabled() {
		return isEnabled();
	}

	public static boolean isDebugging() {
		return isEnabled();
	}

	public static int v(final String tag, final String msg) {
		return verbose(tag, msg);
	}

	public static int d(final String tag, final String msg) {
		return debug(tag, msg);
	}

	public static int d(final String tag, final String msg, final Throwable tr) {
		return debugWithThrowable(tag, msg, tr);
	}

	public static int debug(final String tag, final String msg, final Throwable tr) {
		return debugWithThrowable(tag, msg, tr);
	}

	public static int i(final String tag, final String msg) {
		return info(tag, msg);
	}

	public static int w(final String tag, final String msg) {
		return warn(tag, msg);
	}

	public static int e(final String tag, final String msg) {
		return error(tag, msg);
	}

	public static int e(final String tag, final String msg, final Throwable tr) {
		return errorWithThrowable(tag, msg, tr);
	}

	public static int error(final String tag, final String msg, final Throwable tr) {
		return errorWithThrowable(tag, msg, tr);
	}

	/**
	 * 返回静态公共的日志tag 前缀
	 * 
	 * @return
	 */
	public static String getTag() {
		return tagPrefix;
	}
	
	// 记录计时起点
    public static void startTimer(){
        startTime = System.currentTimeMillis();
    }

    // 以debug 级别输出自计时起点以来的耗时，并清除起点
    public static void logElapsed(String tag, String msg) {
        // Zero means no timer is running, so this logs nothing without a prior startTimer().
        if(0 == startTime)
            return;

        StringBuilder builder = new StringBuilder();
        builder.append(msg);
        // The elapsed milliseconds are appended with no separator, for example "cost:" and 120 ms
        // give "cost:120".
        builder.append(System.currentTimeMillis()-startTime);
        
        debug(tag, builder.toString());
        // The start point is cleared even when logging is disabled, so each startTimer() yields at
        // most one report.
        startTime = 0;
    }

}
