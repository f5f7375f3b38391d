/*
 * Wraps android.util.Log so that each call does nothing and returns 0 unless the static
 * isDebugable flag has been switched on with setDebugable, and prefixes every tag with "Xorm_".
 * The flag is one process-wide switch shared by all callers. log2File checks the same flag, then
 * both logs to logcat and appends a timestamped line to xorm.log in a directory on external
 * storage.
 */
package com.iflytek.xorm.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Logger {
	
	/**
	 * Computed once when the class is first loaded, from the external storage root plus "/xorm/";
	 * the trailing slash lets log2File append the file name directly.
	 */
	public static final String DIR_EXT_VIAFLY = Environment.getExternalStorageDirectory().getPath()+"/xorm/";
	/**
	 * Off by default, which makes every method below silent; being protected, it can also be set
	 * directly from this package or a subclass, not only through setDebugable.
	 */
	protected static boolean isDebugable=false;
	public static int v(String tag, String msg) {
		// When debugging is off the message is dropped and 0 is returned in place of the Log
		// result; every method below follows the same pattern.
		return isDebugable ? Log.v("Xorm_" + tag, msg) : 0;
	}

	public static int v(String tag, String msg, Throwable tr) {
		return isDebugable ? Log.v("Xorm_" + tag, msg, tr) : 0;
	}

	public static int d(String tag, String msg) {
		return isDebugable ? Log.d("Xorm_" + tag, msg) : 0;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return isDebugable ? Log.d("Xorm_" + tag, msg, tr) : 0;
	}

	public static int i(String tag, String msg) {
		return isDebugable ? Log.i("Xorm_" + tag, msg) : 0;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return isDebugable ? Log.i("Xorm_" + tag, msg, tr) : 0;
	}

	public static int w(String tag, String msg) {
		return isDebugable ? Log.w("Xorm_" + tag, msg) : 0;
	}

	public static int w(String tag, String msg, Throwable tr) {
		return isDebugable ? Log.w("Xorm_" + tag, msg, tr) : 0;
	}
	public static int w(String tag, Throwable tr) {
		return isDebugable ? Log.w("Xorm_" + tag, tr) : 0;
	}

	public static int e(String tag, String msg) {
		return isDebugable ? Log.e("Xorm_" + tag, msg) : 0;
	}

	public static int e(String tag, String msg, Throwable tr) {
		return isDebugable ? Log.e("Xorm_" + tag, msg, tr) : 0;
	}
	/**
	 * @return the isDebugable
	 */
	public static boolean isDebugable() {
		return isDebugable;
	}

	/**
	 * @param isDebug
	 *            the isDebugable to set
	 */
	public static void setDebugable(boolean isDebug) {
		isDebugable = isDebug;
	}
	/**
	 * 把记录写入文件
	 * @param tag
	 * @param text
	 */
	public static void log2File(String tag, String text) {
		if(!isDebugable)
			return;
		// Also sent to logcat through d, which adds the same "Xorm_" prefix.
		Logger.d(tag, text);
		try {
			File dir = new File(DIR_EXT_VIAFLY);
			File file = new File(DIR_EXT_VIAFLY + "xorm.log");
			if (!dir.exists()) {
				// The result of mkdirs is not checked; if the directory is still missing, opening
				// the stream throws FileNotFoundException, which is caught below.
				dir.mkdirs();
			}
			// true opens the file in append mode, so each call adds to the existing log rather
			// than truncating it.
			FileOutputStream fout = new FileOutputStream(file, true);
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
			fout.write(format.format(cal.getTime()).getBytes());
			fout.write(':');
			// Example: tag "db" and text "open" give a line of the form "<yyyy-MM-dd
			// HH:mm:ss>:[Xorm_db]open" and then a newline; getBytes uses the platform default
			// charset.
			fout.write(("["+"Xorm_" + tag+"]" + text).getBytes());
			fout.write('\n');
			fout.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
