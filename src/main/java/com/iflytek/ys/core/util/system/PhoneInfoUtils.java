/*
 * Reads device facts from the Android Build constants, the display, the resource Configuration,
 * the package manager and the activity manager, and answers layout, keyboard and model-matching
 * questions with them. Most screen methods go through getDisplayMetrics, which refills one shared
 * static DisplayMetrics object on each call. calculateDeviceSize builds on those metrics and keeps
 * its first result in a static field for every later call. The model checks compare Build.MODEL,
 * Build.DEVICE or Build.MANUFACTURER by substring or by exact match, and the resolution check in
 * isM9 also reads the display.
 */
package com.iflytek.ys.core.util.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 提供一些手机信息，计算设备的物理尺寸数据(长、宽)和相关的信息，判断机型等等;
 */
public final class PhoneInfoUtils {

	/**
	 * 构造方法
	 */
	private PhoneInfoUtils() {
	}

	public static final double BORDER_SIZE = 6.0;

	/** 当前设备缓存大小 */
	private static double[] mDeviceSize;

	/** 无线城市机型:dopod A6288 */
	public static final String MODE_DOPOD_A6288 = "dopod A6288";

	/**
	 * 无线城市机型:Me600
	 */
	public static final String MODE_ME600 = "ME600";

	/**
	 * 无线城市机型:OMS1_5
	 */
	public static final String MODE_OMS1_5 = "OMS1_5";

	/**
	 * 无线城市机型:XT701
	 */
	public static final String MODE_XT701 = "XT701";

	/**
	 * 无线城市机型:XT800
	 */
	public static final String MODE_XT800 = "XT800";
	/**
	 * 无线城市机型:M9
	 */
	public static final String MODE_MEIZU_M9 = "M9";

	/**
	 * 无线城市机型:MI 2
	 */
	public static final String MODE_MI_2 = "MI 2";

	/** 屏幕相关信息由于不会更改，故做类似缓存处理，不用每次都去创建新对象 */
	private static DisplayMetrics mMetrics;

	/**
	 * 计算当前设备的尺寸,返回两个值，前一个是对角线大小(英寸)，后一个是对角线大小(dp)
	 * 
	 * @param context
	 * @return
	 */
	public static double[] calculateDeviceSize(Context context) {
		// The result is computed once per process. Later calls return the same array instance and
		// ignore their context, so a caller that writes into the array changes what every later
		// caller sees.
		if (mDeviceSize != null) {
			return mDeviceSize;
		}

		DisplayMetrics metrics = getDisplayMetrics(context);
		// The pixel counts are divided by float dpi values, so the division is not integer
		// division. Example: 1080x1920 at xdpi=ydpi=480 and density 3 gives 2.25² + 4² = 21.0625,
		// about 4.59 inches. The pixel diagonal is about 2202.9, and 2202.9 / (160 × 3) is also
		// about 4.59.
		double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
		double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
		// 尺寸（英寸）
		double screenInches = Math.sqrt(x + y);
		// 尺寸（像素）
		double screenScales = Math.sqrt(Math.pow(metrics.heightPixels, 2) + Math.pow(metrics.widthPixels, 2));
		// 尺寸（dp）
		double score = screenScales / (DisplayMetrics.DENSITY_DEFAULT * metrics.density);
		mDeviceSize = new double[] { screenInches, score };
		return mDeviceSize;
	}

	/**
	 * Returns the longer side whatever the orientation, so a 1920x1080 landscape screen gives
	 * 1920.
	 */
	public static int getAbsScreenHeight(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return Math.max(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Returns the shorter side whatever the orientation, so the same 1920x1080 screen gives 1080.
	 */
	public static int getAbsScreenWidth(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * 获得当前屏幕的一些相关信息;
	 * 
	 * @param context
	 *            context
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		Display d = null;
		try {
			// Any exception while getting the window service is swallowed, and the code falls back
			// to the resource metrics below.
			d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		} catch (Exception e) {
		}
		if (d == null) {
			// On this path the shared field is replaced by the Resources' own DisplayMetrics
			// object.
			mMetrics = context.getResources().getDisplayMetrics();
		} else {
			// One instance is reused and refilled by each call, so an earlier returned reference
			// shows the newest values after any later call.
			if (mMetrics == null) {
				mMetrics = new DisplayMetrics();
			}
			d.getMetrics(mMetrics);
		}
		return mMetrics;
	}

	/**
	 * 返回当前桌面的包名
	 * 
	 * @param context
	 * @return
	 */
	public static List<String> getHomes(Context context) {
		try {
			List<String> names = new ArrayList<String>();
			PackageManager packageManager = context.getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// Collects the package of every activity that answers a MAIN/HOME intent with the
			// default category. A package with several such activities appears more than once. The
			// result is an empty list if there are none, and null if anything throws.
			List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo ri : resolveInfo) {
				names.add(ri.activityInfo.packageName);
			}
			return names;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 获取手机信息
	 * 
	 * @return
	 */
	public static String[] getLocalTeleMsgArray() {
		// The fields come in a fixed order: model, SDK int, brand, fingerprint, manufacturer,
		// product, codename, incremental, release. Any commas in the fingerprint are replaced by
		// spaces.
		return new String[] { getTelephoneModel(), String.valueOf(getTelephoneSDKVersionInt()),
				getTelephoneBrand(), getTelephoneFingerprint().replaceAll("\\,", " "), getTelephoneManufacturer(),
				getTelephoneProduct(), getTelephoneCodeName(), getTelephoneIncremental(), getTelephoneRelease() };
	}

	/**
	 * 获取分辨率
	 */
	public static void getScreanResolution(Context context, int[] size) {
		// Needs an array of at least two slots. It writes width then height as they are in the
		// current orientation and leaves any extra slots untouched.
		if (size == null || size.length < 2) {
			throw new InvalidParameterException("the size is invalid");
		}
		DisplayMetrics dm = getDisplayMetrics(context);
		size[0] = dm.widthPixels;
		size[1] = dm.heightPixels;
	}

	/**
	 * 返回当前屏幕高度;
	 * 
	 * @param context
	 *            context
	 * 
	 * @return 返回屏幕高度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/**
	 * 返回当前屏幕宽度;
	 * 
	 * @param context
	 *            context
	 * 
	 * @return 返回屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static String getTelephoneBrand() {
		return Build.BRAND;
	}

	public static String getTelephoneCodeName() {
		return Build.VERSION.CODENAME;
	}

	public static String getTelephoneFingerprint() {
		return Build.FINGERPRINT;
	}

	public static String getTelephoneIncremental() {
		return Build.VERSION.INCREMENTAL;
	}

	/**
	 * 手机生产厂家
	 */
	public static String getTelephoneManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getTelephoneModel() {
		return Build.MODEL;
	}

	public static String getTelephoneProduct() {
		return Build.PRODUCT;
	}

	public static String getTelephoneRelease() {
		return Build.VERSION.RELEASE;
	}

	public static int getTelephoneSDKVersionInt() {
		return Build.VERSION.SDK_INT;
	}

	public static String getTelephoneSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 判断是否存在26键盘
	 * 
	 * @param context
	 * @return
	 */
	public static boolean has26HardKeyboard(Context context) {
		boolean has26Keyboard = false;
		Configuration con = context.getResources().getConfiguration();
		// Only a QWERTY keyboard counts here, and it must not be hidden. A 12-key keyboard gives
		// false, unlike hasHardKeyboard.
		if (con.keyboard == Configuration.KEYBOARD_QWERTY) {
			if (con.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
				has26Keyboard = true;
			}
		}
		return has26Keyboard;
	}

	/**
	 * 判断是否打开了硬键盘
	 * 
	 * @param conf
	 * @return
	 */
	public static boolean hasHardKeyboard(Configuration conf) {
		// Either keyboard type counts, but only while it is not hidden. A keyboard that is present
		// but hidden gives false.
		if (conf.keyboard == Configuration.KEYBOARD_12KEY || conf.keyboard == Configuration.KEYBOARD_QWERTY) {
			if (conf.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否打开了硬键盘
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasHardKeyboard(Context context) {
		return hasHardKeyboard(context.getResources().getConfiguration());
	}

	/**
	 * dopod a3288
	 * 
	 * @return
	 */
	public static boolean isA3288() {
		// Substring match, so any model name containing this text matches.
		return null != Build.MODEL && Build.MODEL.contains("dopod A3288");
	}

	/**
	 * 判断当前的界面是否在front状态
	 * 
	 * @param context
	 * @param contextName
	 *            需要判断的showActivity的名字
	 * @return
	 */
	public static boolean isActivityRunFront(Context context, String contextName) {
		// A null context or an empty name gives false without asking the system.
		if (context != null && !TextUtils.isEmpty(contextName)) {
			try {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				// Only the most recent task is examined.
				List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
				if (null != info && info.size() > 0) {
					ActivityManager.RunningTaskInfo taskInfo = info.get(0);
					String packageName = taskInfo.baseActivity.getPackageName();
					String showName = taskInfo.topActivity.getShortClassName();
					// Its base activity must belong to this app, and the top activity's short
					// class name only has to contain contextName. For example, "Main" matches
					// ".MainActivity".
					if (context.getPackageName().equals(packageName) && null != showName
							&& showName.contains(contextName)) {
						return true;
					}
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * HTC Z710e
	 * 
	 * @return
	 */
	public static boolean isHTCG14Z710e() {
		return null != Build.MODEL && Build.MODEL.contains("Z710e");
	}

	/**
	 * HTC Hero
	 * 
	 * @return
	 */
	public static boolean isHTCG3() {
		return null != Build.MODEL && Build.MODEL.contains("HTC Hero");
	}

	/**
	 * 是否为华为的机型
	 * 
	 * @return
	 */
	public static boolean isHuawei() {
		// Case-insensitive substring match on the model name.
		return null != Build.MODEL && Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei");
	}

	/**
	 * 是否为华为的机型 4.1.2
	 * 
	 * @return
	 */
	public static boolean isHuawei4_1_2() {
		// 是华为机型并且版本号为4.1.2
		if (isHuawei() && "4.1.2".equals(Build.VERSION.RELEASE)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * LG
	 * 
	 * @return
	 */
	public static boolean isLGH968() {
		// Exact, case-sensitive comparison of the whole model string.
		return null != Build.MODEL && Build.MODEL.equals("LG-H968");
	}

	/**
	 * 当前屏幕是否处于横屏状态
	 * 
	 * @param context
	 *            context
	 * @return 当前屏幕是否处于横屏状态
	 */
	@SuppressWarnings("deprecation")
	public static boolean isLandscape(Context context) {
		DisplayMetrics dm = getDisplayMetrics(context);
		// A square screen counts as not landscape.
		return dm.widthPixels > dm.heightPixels;
	}

	/**
	 * 是否为分辨率640x960的m9机型
	 * 
	 * @return
	 */
	public static boolean isM9(Context context) {
		if (null != Build.MODEL && Build.MODEL.toUpperCase(Locale.getDefault()).contains(MODE_MEIZU_M9)) {
			int[] size = new int[2];
			getScreanResolution(context, size);
			// Orders the two sides so that a 960x640 landscape reading still matches as 640x960.
			int w = size[0] < size[1] ? size[0] : size[1];
			int h = 0;
			if (w == size[0]) {
				h = size[1];
			} else {
				h = size[0];
			}
			if (w == 640 && h == 960) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * 判断是否为小米2机型
	 * 
	 * @return
	 */
	public static boolean isMi2() {
		// Substring after upper-casing, so "mi 2s" also matches.
		return null != Build.MODEL && Build.MODEL.toUpperCase(Locale.getDefault()).contains(MODE_MI_2);
	}

	/**
	 * 是否为moto机型
	 * 
	 * @return
	 */
	public static boolean isMoto() {
		return null != Build.MODEL && Build.MODEL.toLowerCase(Locale.getDefault()).contains("moto");
	}

	/**
	 * 是否为A953
	 * 
	 * @return
	 */
	public static boolean isMotoA953() {
		// The whole lowercased model must equal the literal, so "MotoA953" matches but "MotoA953
		// X" does not.
		return null != Build.MODEL && Build.MODEL.toLowerCase(Locale.getDefault()).equals("motoa953");
	}

	/**
	 * 是否为moto XT316;
	 * 
	 * @return
	 */
	public static boolean isMotoXT316() {
		// Compares Build.DEVICE, not Build.MODEL, and needs an exact case-sensitive match.
		if ("XT316".equals(Build.DEVICE)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否低于Android 4.4
	 * 
	 * @return
	 */
	public static boolean isUnderKitKat() {
		// True for API levels below 19 (KITKAT).
		if (getTelephoneSDKVersionInt() < Build.VERSION_CODES.KITKAT) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * <b>是否是小米设备</b>
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isXiaomi() {
		// Exact case-sensitive match on the manufacturer, so "xiaomi" gives false.
		return "Xiaomi".equals(Build.MANUFACTURER);
	}
}
