/*
 * Reads device identity from android.os.Build, and screen, keyboard, task and launcher facts from
 * a Context, through static helpers. Model checks compare Build.MODEL, Build.DEVICE,
 * Build.MANUFACTURER or the OS release against fixed strings, and some of them case-fold with the
 * default locale. Every screen helper goes through getDisplayMetrics, which refills one shared
 * DisplayMetrics field, so values kept from an earlier call change when a later call runs.
 * getScreenDiagonalAndDensity stores its first result in a static array and returns that same
 * array on every later call, whatever the Context or orientation.
 */
package com.iflytek.ys.core.device;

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

/** 设备信息工具类 **/
public final class DeviceInfo
{

    /**
     * Private, so the helpers are reached only through static calls.
     */
    private DeviceInfo()
    {
    }
    
    
    // ===========================================================
    // Constants
    // ===========================================================

    
    /** 平板屏幕尺寸阈值 **/
    public static final double TABLET_INCH_THRESHOLD = 6.0;
    
    /**
     * Model strings for callers to compare with Build.MODEL; of the helpers below, only isMi2 uses
     * one of them.
     */
    public static final String MODEL_OMS1_5 = "OMS1_5";
    
    public static final String MODEL_MI_2 = "MI 2";
 
    public static final String MODEL_XT800 = "XT800";
    
    public static final String MODEL_XT701 = "XT701";
    
    public static final String MODEL_ME600 = "ME600";
    
    public static final String MODEL_DOPOD_A6288 = "dopod A6288";

    public static final String MODEL_M9 = "M9";
    // ===========================================================
    // Fields
    // ===========================================================

    
    private static double[] cachedSizes = null;
    /**
     * Shared by every getDisplayMetrics caller. The same instance is refilled on each call, so a
     * DisplayMetrics kept from an earlier call changes with the next one.
     */
    private static DisplayMetrics cachedMetrics = null;
    // ===========================================================
    // Methods
    // ===========================================================
    
    public static boolean isMotoA953(){
        // Lower-cased with the default locale, so only a model equal to motoa953 in any letter
        // case matches.
        return (Build.MODEL != null)&&Build.MODEL.toLowerCase(Locale.getDefault()).equals("motoa953");
    }

    public static boolean isHuawei() {
        return (Build.MODEL != null)&&Build.MODEL.toLowerCase(Locale.getDefault()).contains("huawei");
    }

    public static boolean isLgH968() {
        // Case-sensitive exact match, unlike the case-folded checks above.
        return (Build.MODEL != null)&&Build.MODEL.equals("LG-H968");
    }

    /**
     * 判断设备是否为系统版本4.1.2的华为设备
     * @return
     */
    public static boolean isHuawei412() {
    	if (!isHuawei()) {
    		return false;
    	}
    	if (!"4.1.2".equals(Build.VERSION.RELEASE)) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 判断设备是否为640x960屏幕分辨率的M9
     * @return
     */
    public static boolean isM9Screen640x960(Context context) {
		// Case-folded substring match, so any model containing M9 gets past this check; the
		// resolution test below narrows it.
		if ((Build.MODEL != null) && Build.MODEL.toUpperCase(Locale.getDefault()).contains("M9")) {
			int[] size = new int[2];
			DeviceInfo.getScreenSize(context, size);
			int short_size, long_size;
			// Orders the two sides so the test holds in portrait and landscape alike: 960x640
			// becomes short 640 and long 960.
			if (size[0] < size[1]) {
				short_size = size[0];
				long_size = size[1];
			} else {
				short_size = size[1];
				long_size = size[0];
			}
			//640X960
			if (short_size == 640 && long_size == 960) {
				return true;
			}
		}
    	return false;
    }
    
    /**
     * 判断设备是否为小米 MI 2 
     * @return
     */
    public static boolean isMi2() {
		// Substring match on the upper-cased model, so a model such as MI 2S also counts.
		if ((Build.MODEL != null)
				&& Build.MODEL.toUpperCase(Locale.getDefault()).contains(
						MODEL_MI_2)) {
			return true;
		}
		return false;
    }
    
    public static boolean isDopodA3288(){
		return (Build.MODEL != null) && Build.MODEL.contains("dopod A3288");
    }
    
    public static boolean isXiaomi(){
		// Exact, case-sensitive comparison with the manufacturer string.
		return "Xiaomi".equals(Build.MANUFACTURER);
    }
    
	public static boolean isHtcHero(){
		return (Build.MODEL != null) && Build.MODEL.contains("HTC Hero");
    }
    
    public static boolean isZ710e(){
        return (Build.MODEL != null)&&Build.MODEL.contains("Z710e");
    }
    
    public static boolean isMoto(){
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.getDefault()).contains("moto");
    }
    /**
     * 判断设备是否为XT316
     *
     * @return
     */
    public static boolean isXt316Device() {
    	// Compares Build.DEVICE rather than Build.MODEL, which the other checks use.
    	return "XT316".equals(Build.DEVICE);
	}


	/**
     * 获取设备的制造商
     * @return
     */
	public static String getManufacturer(){
		return Build.MANUFACTURER;
	}

	/**
	 * "当前开发代号"
	 * @return
	 */
	public static String getCodename() {
    	return Build.VERSION.CODENAME;
    }
	
	/**
	 * "源码控制版本号"
	 * @return
	 */
	public static String getIncrementalVersion() {
    	return Build.VERSION.INCREMENTAL;
    }
	
	/**
	 * "系统版本字符串"
	 * @return
	 */
    public static String getOsRelease() {
    	return Build.VERSION.RELEASE;
    }
    
    /**
     * "整个产品的名称"
     * @return
     */
    public static String getProduct() {
    	return Build.PRODUCT;
    }
    
    /**
     * "构建指纹"
     * @return
     */
    public static String getFingerprint() {
    	return Build.FINGERPRINT;
    }
    /**
     * 系统版本字符串
     *
     * @return
     */
    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * "Android系统定制商"
     * @return
     */
    public static String getBrand() {
    	return Build.BRAND;
    }
    
    /**
     * 获取硬件设备的型号
     * @return
     */
    public static String getModel(){
    	return Build.MODEL;
    }
    
    /**
     * "操作系统版本" 
     * @return
     */
    public static int getSdkInt(){
    	return Build.VERSION.SDK_INT;
    }
    
    /**
     * 4.4 KITKAT
     */
    public static boolean isPreKitKat(){
    	// Example: SDK 18 gives true; SDK 19 (KITKAT) and above give false.
    	return getSdkInt()<Build.VERSION_CODES.KITKAT;
    }
    
    /**
     * 是否有可用的硬件键盘
     * @return
     */
    public static boolean isHardKeyboardAvailable(Configuration config){
    	// Needs both a QWERTY or 12-key keyboard type and a keyboard that is not hidden;
    	// KEYBOARD_NOKEYS or a hidden keyboard gives false.
    	if ((/*显示有硬件键盘*/config.keyboard == Configuration.KEYBOARD_QWERTY
    			||/*显示有12键键盘*/config.keyboard == Configuration.KEYBOARD_12KEY)
    			&&/*硬件键盘可使用*/config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO){
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * 是否有可用的QWERTY硬件键盘
     * @return
     */
    public static boolean isHardKeyboardHidden(Context context){
    	// Returns true only when a QWERTY keyboard is present and hardKeyboardHidden is NO; a
    	// 12-key keyboard does not count here, unlike in hasHardKeyboard.
    	Configuration config = context.getResources().getConfiguration();
    	return (/*显示有硬件键盘*/config.keyboard == Configuration.KEYBOARD_QWERTY
    			&&/*硬件键盘可使用*/config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO);
    }
    
    /**
     * 是否有可用的硬件键盘
     * @return
     */
    public static boolean hasHardKeyboard(Context context){
    	return isHardKeyboardAvailable(context.getResources().getConfiguration());
    }
    

    
    /**
     * 获取设备的信息摘要
     * @return
     */
    public static String[] getDeviceSummary(){
    	// Nine entries in fixed order: model, SDK level, brand, fingerprint, manufacturer,
    	// product, codename, incremental version and release; commas in the fingerprint are
    	// replaced by spaces, so that entry holds no commas.
    	return new String[]{
    			DeviceInfo.getModel(),
    			String.valueOf(DeviceInfo.getSdkInt()),
    			DeviceInfo.getBrand(),
    			DeviceInfo.getFingerprint().replaceAll("\\,", " "),
    			DeviceInfo.getManufacturer(),
    			DeviceInfo.getProduct(),
    			DeviceInfo.getCodename(),
    			DeviceInfo.getIncrementalVersion(),
    			DeviceInfo.getOsRelease()
    	};
    }
    
    
    /**
     * 计算屏幕尺寸并保存为对角线尺寸和密度值
     * @param context
     * @return
     */
    public static double[] getScreenDiagonalAndDensity(Context context){
    	// Computed only once; later calls return the same array, so a caller that writes into it
    	// changes what every later caller sees.
    	if (cachedSizes != null) {
    		return cachedSizes;
    	}
    	
    	DisplayMetrics dm = getDisplayMetrics(context);
    	// Physical diagonal from pixels over dpi on each axis; for example, 1080x1920 at 440 dpi
    	// on both axes gives sqrt(2.4545² + 4.3636²) ≈ 5.01 inches.
    	double diagonalInch = Math.sqrt(Math.pow(dm.heightPixels/dm.ydpi, 2f) + Math.pow(dm.widthPixels/dm.xdpi, 2f));
    	// Diagonal in pixels divided by 160 times the density scale; 1080x1920 at density 3.0
    	// gives 2202.9 / 480 ≈ 4.59.
    	double density = Math.sqrt(Math.pow(dm.heightPixels, 2f) + Math.pow(dm.widthPixels, 2f))/(160f*dm.density);
		cachedSizes = new double[]{diagonalInch, density};
    	return cachedSizes;
    }

    /**
     * 获取屏幕宽高中较小的一条边的长度
     *
     * @param context
     */
    public static int getScreenShortSide(Context context) {
        // Independent of orientation: 1080x1920 returns 1080 whichever way the screen is turned.
        DisplayMetrics dm = getDisplayMetrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 获取屏幕宽和高中比较大的一条边的长度
     *
     * @param context
     * @return
     */
    public static int getScreenLongSide(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 获取屏幕尺寸信息实体
	 *
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
		Display display = null;
		// Any failure getting the window service or the display leaves display null, so the
		// resources' metrics are used instead.
		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
		} catch (Exception e) {
		}
    	if (display == null) {
			// The shared field now points at the resources' own DisplayMetrics object, and a later
			// call that reaches display.getMetrics writes into that object.
			cachedMetrics = context.getResources().getDisplayMetrics();
    	} else {
    		// Allocated once and then reused, so repeated calls create no new objects.
    		if (cachedMetrics == null) {
    			cachedMetrics = new DisplayMetrics();
    		}
    		
			display.getMetrics(cachedMetrics);
    	}
		return cachedMetrics;
    }

    /**
     * 返回第1个参数为屏幕像素宽度，第2个为屏幕像素高度。
     * @param context
     * @param size 其长度大于等于2
     */
    public static void getScreenSize(Context context, int[] size){
		// Rejects a null or too-short array before any lookup; only indexes 0 and 1 are written,
		// and a longer array keeps its other entries.
		if (size == null || size.length < 2) {
			throw new InvalidParameterException("the size is invalid");
		}

		DisplayMetrics dm = getDisplayMetrics(context);
		size[0] = dm.widthPixels;
		size[1] = dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    /**
     * 横屏判断
     */
    public static boolean isLandscape(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // A square screen, with equal sides, counts as portrait.
        return dm.widthPixels > dm.heightPixels;
    }


    /**
     * 判断应用的Activity是否处于前台
     * @param context
     * @param cls_name 属于 classes.dex 中的某个类的类名
     * @return
     */
    public static boolean isForegroundActivity(Context context, String cls_name){
    	// A null context, or a null or empty class name, returns false without querying the
    	// system.
    	if (context == null || TextUtils.isEmpty(cls_name)) {
			return false;
		}

		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most one task, the most recent one, which is the task on top.
			List<ActivityManager.RunningTaskInfo> taskInfo=am.getRunningTasks(1);
			if (taskInfo!=null && taskInfo.size()>0) {
				ActivityManager.RunningTaskInfo objTask = taskInfo.get(0);

				String baseActivity = objTask.baseActivity.getPackageName();
				String topActivity = objTask.topActivity.getShortClassName();
				// True only when the top task's base activity belongs to this app's package and
				// its top activity's short name contains cls_name as a substring, so Main also
				// matches MainActivity.
				if (context.getPackageName().equals(baseActivity)
						&& topActivity != null
						&& topActivity.contains(cls_name)) {
					return true;
				}
			}
		} catch (Exception e) {
		}
    	// Reached when there is no task, no match, or any exception.
    	return false;
    }

    /**
     * 获取桌面列表
     * @param context
     * @return
     */
    public static List<String> getHomePackageNames(Context context) {
    	try {
			List<String> homes = new ArrayList<String>();

			PackageManager packMan = context.getPackageManager();
			// ACTION_MAIN with CATEGORY_HOME is the launcher intent, so the query lists home
			// activities that also accept the default category.
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);

			List<ResolveInfo> resolveInfos = packMan.queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo res : resolveInfos) {
				// A package with several home activities appears once per activity.
				homes.add(res.activityInfo.packageName);
			}
			return homes;
		} catch (Exception e) {
		}
    	// Any failure yields null rather than an empty list, so callers must check for null.
    	return null;
    }
}
