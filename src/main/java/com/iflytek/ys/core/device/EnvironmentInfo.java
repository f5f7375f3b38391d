/*
 * Caches device, app and network facts in static fields so callers anywhere in the SDK can read
 * them without passing a Context. init stores the first non-null Context and builds the system
 * services that most getters use, so nearly every getter depends on init having run first. Most
 * getters compute a value lazily on first call and keep it in its field, treating null, empty or
 * zero as "not yet known" and so retrying later. Permission checks gate the phone-state and
 * location queries, and IMEI and IMSI are requested from the telephony helper at most once per
 * process.
 */
package com.iflytek.ys.core.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class EnvironmentInfo {
	private static final String TAG = "IflyEnviroment";
	
	/**
	 * Set once by init and never replaced; every getter that takes no Context argument reaches the
	 * system through this one.
	 */
	private static Context context;
	
	private static PackageManager packageManager;
	
	// 屏幕宽度
	private static int screenWidth;
	// 屏幕高度
	private static int screenHeight;
	// 屏幕密度
	private static float density;
	// 手机IMEI
	private static String imei;
	
	private static String androidId;
	
	// 设备序列号(Build.SERIAL)
	private static String serialNumber;
	// 手机IMSI
	private static String phoneId;
	// MAC地址
	private static String macAddress;
	// 应用内部文件目录路径
	private static String filesDir;
	// 版本名: 对应 versionCode, 如 "1.2"
	private static String versionName;
	// 版本编号（整数递增）
	private static int versionCode;

	// 性能监控时需要的设备相关信息
	private static String deviceInfo;
	
	/**
	 * Built in init; the IMEI, IMSI, location and mobile network type lookups all go through it,
	 * and the IMEI, IMSI and location getters skip their query while it is null.
	 */
	private static SimInfoManager telephonyInfo;
	
	private static WindowManager windowManager;

	/**
	 * Starts as an empty string rather than null, so getCustomIdentifier returns "" until a caller
	 * sets a value.
	 */
	private static String customIdentifier = "";	// 客户自定义的用户标识

	// 其他备选的额外信息
	private static String extraInfo;
	
	/**
	 * Counts IMEI lookups so getImei asks the telephony helper only once; an empty result from
	 * that one attempt is not retried.
	 */
	private static int imeiQueryCount = 0;
	
	/**
	 * Same one-shot guard for the IMSI lookup in getPhoneId.
	 */
	private static int phoneIdQueryCount = 0;
	
	public static void init(Context context) {
		// Only the first call that supplies a non-null context takes effect; a call with null
		// leaves the class uninitialized, so a later call can still set it up.
		if (EnvironmentInfo.context != null) {
			SdkLog.debug(TAG, "initEnviroment()| has been invoked already, do nothing");
			return;
		}
		
		if (null != context) {
			EnvironmentInfo.context = context;
			
			telephonyInfo = new SimInfoManager(context);
			
			// The window manager must be assigned before deviceInfo is built below, because
			// getScreenResolution reads it; without it the summary would record "0*0".
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			
			packageManager = context.getPackageManager();
			// deviceInfo is fixed at init time as
			// manufacturer|model|product|"ANDROID"+release|width*height|hardware id, and
			// getDeviceSummary later appends live memory and storage figures to it.
			deviceInfo = getBuildProperty("MANUFACTURER") + "|"
					+ getBuildProperty("MODEL") + "|"
					+ getBuildProperty("PRODUCT") + "|"
					+ "ANDROID" + Build.VERSION.RELEASE + "|"
					+ getScreenResolution() + "|"
					+ getHardwareId();
			// the older environment helper that the speech and version code read
			com.iflytek.ys.core.util.system.IflyEnviroment.initEnviroment(context);
			// and the one the requests' network check reads
			com.iflytek.ys.core.util.system.IflyEnvironment.initEnvironment(context);
		}
	}

	/**
	 * 检测权限是否可用
	 */
	public static boolean hasPermission(String permission) {
		// When SdkVersion reports a release before Marshmallow, any permission is reported as
		// granted without asking the system.
		if (!SdkVersion.isMarshmallowOrLater()) {
			return true;
		}
		// Before init, or with an empty permission name, the check also answers true, so callers
		// go ahead with the guarded query.
		if (context == null || TextUtils.isEmpty(permission)) {
			return true;
		}
		return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ? false : true;
	}

	/**
	 * 获得客户自定义的用户标识
	 */
	public static String getCustomIdentifier() {
		return customIdentifier;
	}
	
	/**
	 * 设置客户自定义的用户标识
	 * @param custId 用户标识
	 */
	public static void setCustomIdentifier(String custId) {
		EnvironmentInfo.customIdentifier = custId;
	}
	
	/**
	 * 获得其他业务专属的设备/渠道相关的附加信息
	 */
	public static String getExtraInfo() {
		return extraInfo;
	}
	
	/**
	 * 设置其他业务专属的设备/渠道相关的附加信息
	 * @param info 设备或渠道相关的附加信息
	 */
	public static void setExtraInfo(String info) {
		extraInfo = info;
	}
	
	/**
	 * 获取手机Imei号
	 */
	public static String getImei() {
		// 如果为空，则查询1次
		if (TextUtils.isEmpty(imei) || imei.length() < 1) {
			// The query runs only when telephonyInfo exists, no earlier attempt was made and
			// READ_PHONE_STATE is granted; if the permission is missing the counter stays 0, so a
			// call after the grant can still query.
			if (telephonyInfo != null && imeiQueryCount == 0 && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
				imeiQueryCount++;	// Imei 查询次数自增
				
				imei = telephonyInfo.getDeviceId();
			}
		}
		return imei;
	}

	/**
	 * 获取手机Imsi号
	 */
	public static String getPhoneId() {
		// 如果为空，则查询1次
		if (TextUtils.isEmpty(phoneId) || phoneId.length() < 1) {
			// Same rule as getImei: a single attempt, made only once READ_PHONE_STATE is granted.
			if (telephonyInfo != null && phoneIdQueryCount == 0 && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
				phoneIdQueryCount++;	// Imsi查询次数自增
				
				phoneId = telephonyInfo.getSubscriberId();
			}
		}
		return phoneId;
	}
	
	/**
	 * 获取设备序列号
	 */
	@SuppressLint({ "NewApi", "MissingPermission" })
	public static String getSerialNumber() {
        // A cached serial is reused unless it is null or the placeholder "unknown", so failed
        // lookups are attempted again on every call.
        if (serialNumber != null && !"unknown".equals(serialNumber)) {
            return serialNumber;
        }
        
		// Set before the lookup so that a missing permission or any exception caught below returns
		// "unknown".
		serialNumber = "unknown";
		try {
			// API 28 and later need READ_PHONE_STATE for Build.getSerial; API 26 and 27 read
			// Build.SERIAL; older releases read the ro.serialno system property through reflection
			// on android.os.SystemProperties.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				if(hasPermission(Manifest.permission.READ_PHONE_STATE)){
					serialNumber = Build.getSerial();
				}
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				serialNumber = Build.SERIAL;
			} else {
				@SuppressWarnings("rawtypes")
				Class systemProperties = Class
						.forName("android.os.SystemProperties");
				Method method = systemProperties.getMethod("get", String.class);
				String result = (String) method.invoke(systemProperties,
						"ro.serialno");
				serialNumber = result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			SdkLog.error("e", "读取设备序列号异常：" + e.toString());
		}
		return serialNumber;
	}
	
	/**
	 * 获取屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth() {
		// 0 means not measured yet; the width is read once from the default display and kept, so
		// it is not re-read on later calls.
		if (screenWidth == 0 && windowManager != null) {
			Display display = windowManager.getDefaultDisplay();
			screenWidth = display.getWidth();
		}
		
		return screenWidth;
	}
	
	/**
	 * 获取屏幕高度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight() {
		if (screenHeight == 0 && windowManager != null) {
			Display display = windowManager.getDefaultDisplay();
			screenHeight = display.getHeight();
		}
		
		return screenHeight;
	}
	
	/**
	 * 获取屏幕密度
	 */
	public static float getDensity() {
		// Returns 0 before init or when no default display is available; a 0 result is measured
		// again on the next call.
		if (0 == density && null != windowManager) {
			Display display = windowManager.getDefaultDisplay();
			if (null == display) {
				return density;
			}
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			density = dm.density;
		}

		return density;
	}
	
	/**
	 * 获得应用的版本名
	 */
	public static String getVersionName() {
		// Needs init, since packageManager and context are only set there; a missing package is
		// logged and leaves the name empty for another attempt.
		if (TextUtils.isEmpty(versionName)) {
			try {
				PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
				versionName = info.versionName;
			} catch (NameNotFoundException e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}

		return versionName;
	}

	/**
	 * 获得应用的版本号
	 */
	public static int getVersionCode() {
		// A versionCode of 0 counts as not loaded, so an app whose version code really is 0
		// re-reads it on every call.
		if (versionCode == 0) {
			try {
				PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
				versionCode = info.versionCode;
			} catch (NameNotFoundException e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}

		return versionCode;
	}


	/**
	 * 网络是否可用（application context)
	 */
	public static boolean isNetworkAvailable() {
		// Falls back to true when the connectivity service is missing or the lookup throws; a
		// network that is still connecting also counts as available.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnectedOrConnecting()) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable("", "", e);
		}
		return true;
	}

	/**
	 * 网络状态是否连接
	 */
	public static boolean isNetworkConnected() {
		// Stricter than isNetworkAvailable: it requires a fully connected active network and
		// answers false whenever the state cannot be read.
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable("", "", e);
		}
		return false;
	}

	/**
	 * 获取SDK版本
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 获取操作系统版本
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取操作系统名字
	 */
	public static String getOsName() {
		return "Android";
	}

	/**
	 * 获取设备型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 获取手机制造商
	 */
	public static String getDeviceManufacturer() {
		return Build.MANUFACTURER;
	}

	/**
	 * 判断wifi is connected
	 */
	public static boolean isWifiConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// Only the type of the active network is checked, not whether it is connected.
		return null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 判断外部存储是否挂载
	 * @return true if external storage is mounted, otherwise return false;
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * App在SD卡中的根路径
	 */
	public static String getAppRootDir() {
		// Creates the "ReadAssistant" folder on external storage on demand; the path is returned
		// whether or not mkdirs succeeds.
		File path = new File(Environment.getExternalStorageDirectory(), "ReadAssistant");
		if (!path.exists()) {
			path.mkdirs();
		}

		return path.getAbsolutePath();
	}

	/**
	 * App根路径下指定子路径
	 * @param subPath 子路径
	 * @return 绝对路径
	 */
	public static String getAppSubDir(String subPath) {
		// Goes through getAppRootDir, so the root exists first; subPath may hold several levels
		// because mkdirs creates each missing parent.
		File path = new File(getAppRootDir(), subPath);
		if (!path.exists()) {
			path.mkdirs();
		}

		return path.getAbsolutePath();
	}

	/**
	 * 获取应用内部文件目录的绝对路径
	 */
	public static String getFilesDir() {
		// Needs init; the absolute path of the app's private files directory is cached after the
		// first call.
		if (TextUtils.isEmpty(filesDir)) {
			filesDir = context.getFilesDir().getAbsolutePath();
		}

		return filesDir;
	}


	/**
	 * 判断屏幕是否点亮
	 * @return true-on, false-off
	 */
	public static boolean isScreenOn(Context context) {
		// Uses the caller's context rather than the one from init, so it works before init.
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	/**
	 * 获得当前区域地址,需要android.permission.ACCESS_FINE_LOCATION
	 * 和android.permission.ACCESS_COARSE_LOCATION权限。
	 */
	public static String getLocation() {
		// Both location permissions must be granted and init must have run; otherwise an empty
		// string is returned.
		if (telephonyInfo != null
				&& hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				&& hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
			return telephonyInfo.getLocationInfo();
		} else {
			return "";
		}
	}

	/**
	 * 获取手机分辨率
	 * @return "屏幕宽*屏幕高"
	 */
	public static String getScreenResolution() {
		// Built from the cached width and height, e.g. 1080 and 1920 give "1080*1920".
		return getScreenWidth() + "*" + getScreenHeight();
	}

	
	/**
	 * 获取网络类型. 
	 */
	public static NetworkType getNetworkType() {
		// A Wi-Fi connection as reported by ConnectionHelper wins; any other type is classified by
		// MobileNetworkDetector using the shared telephony helper.
		ConnectionHelper helper = new ConnectionHelper(context);
		if (helper.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		} else {
			MobileNetworkDetector mnd = new MobileNetworkDetector(context, telephonyInfo);
			return mnd.getType();
		}
	}

	/**
	 * 获取手机Mac地址（未做加密处理，如需加密，在外部处理）
	 */
	public static String getMacAddress() {
		// Only a non-empty result is kept, so an absent MAC is queried again on the next call.
		if (TextUtils.isEmpty(macAddress)) {
			String temAddress = queryMacAddress();
			if (temAddress != null && temAddress.length() > 0) {
				macAddress = temAddress;
			}
		}
		return macAddress;
	}
	
	/**
	 * 获取AndroidId
	 */
	public static String getAndroidId() {
		if (TextUtils.isEmpty(androidId)) {
			try {
				// Cached once non-empty; failures are logged and leave the field as it was.
				androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}

		return androidId;
	}
	
	public static String getMemoryInfo(Context context) {
		// Uses the caller's context and reports currently available RAM formatted for display.
		ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);    
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();    
        actManager.getMemoryInfo(mi);    
       
        return Formatter.formatFileSize(context, mi.availMem);
	}
	
	public static String getSystemInfo() {
		return SystemInfo.getSystemInfo(context);
	}
	
	/**
	 * 组装一个简要的包含基本设备硬件型号信息的字符串
	 * 格式：手机制造商|手机型号|产品型号(BUILD_PRODUCT)|Android操作系统版本|屏幕分辨率（宽*高）|硬件型号|可用内存|可用存储空间
	 */
	public static String getDeviceSummary() {
		// deviceInfo is only set in init, so init must have run first; memory and storage are read
		// fresh on each call and appended in that order.
		return new StringBuilder(deviceInfo).append("|")
				.append(getMemoryInfo(context)).append("|")
				.append(getAvailableStorage()).toString();
	}
	
	public static String getHardwareId() {
		return com.iflytek.ys.core.util.system.CpuUtils.getCpuInfo();
	}
	
	/**
	 * Reads the MAC from the current Wi-Fi connection info and writes it into the shared
	 * macAddress field that getMacAddress also returns.
	 */
	public static String queryMacAddress() {
		if (macAddress == null || macAddress.length() < 1) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
			}
		}
		
		return macAddress;
	}
	
	/**
	 * 获得已经系统的总内存大小
	 */
	public static String getTotalMemory(Context context) {
		long totalMemorySize = 0;
		String result = "0";
		BufferedReader br = null;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			br = new BufferedReader(fr, 8192);
			// Only the first line of /proc/meminfo is read and its second whitespace-separated
			// token is taken as kilobytes; e.g. "MemTotal: 3861244 kB" gives 3861244 * 1024 bytes
			// before formatting. An IOException leaves the size at 0.
			String line = br.readLine();
			String[] arrayOfString = line.split("\\s+");
			//total Memory
			totalMemorySize = Long.valueOf(arrayOfString[1]).longValue() * 1024;
		} catch (IOException e) {
			
		} finally {
			try {
				if (null != br) {
					br.close();
				}
			} catch (IOException e) {
				
			}
		}
		
		result = Formatter.formatFileSize(context, totalMemorySize);
		return result;
	}
	
	/**
	 * 获得本机可用存储空间
	 */
	public static String getAvailableStorage() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// The block count is multiplied by a long block size, so the product is computed in 64
			// bits; any failure yields "".
			long size = statFs.getBlockSize();
			long available = statFs.getAvailableBlocks() * size;
			return Formatter.formatFileSize(context, available);
		} catch(Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
			return "";
		}
	}

	private static String getBuildProperty(String name) {
		try {
			// Reads a public static field of Build by name through reflection; the instance passed
			// to get is ignored for static fields, and a missing field or null value gives "".
			Field field = Build.class.getField(name);
			Build build = new Build();
			if (null != field) {
				return field.get(build).toString();
			}
		} catch (Exception e) {
		}
		
		return "";
	}

	/**
	 * 获得当前应用的名字
	 */
	public static String getAppName(Context context) {
		// Unlike PackageUtils.getProductName2 this is not cached; a null context, or a label
		// resource id that cannot be resolved, returns null.
		if (null == context) {
			return null;
		}

		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			int id = packageInfo.applicationInfo.labelRes;
			return context.getResources().getString(id);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getPackageName(Context context) {
		if (null == context) {
			return null;
		}
		
		return context.getPackageName();
	}
	
	/**
	 * 获得当前应用签名
	 */
	public static String getAppSignature(Context context) {
		String signature = null;
		if (null == context) {
			return null;
		}
		
		PackageManager pm = context.getPackageManager();
		if (null == pm) {
			return null;
		}
		
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			StringBuilder sb = new StringBuilder();
			// Each signature's character form is appended in array order with no separator, so
			// several signers yield one concatenated string; any failure returns null.
			for (int i = 0; i < signs.length; i++) {
				sb.append(signs[i].toCharsString());
			}
			
			signature = sb.toString();
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "getAppSignature()| error happened", e);
		}
		
		return signature;
	}
	
	/**
	 * 获得当前应用签名按指定算法（如MD5或SHA1）计算的摘要，以十六进制字符串表示
	 */
	public static String getAppSignatureHash(Context context, String algorithm) {
		String result = null;
		if (null == context || StringUtils2.isEmpty(algorithm)) {
			return null;
		}
		
		PackageManager pm = context.getPackageManager();
		if (null == pm) {
			return null;
		}
		
		try {
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = packageInfo.signatures;
			
			// The digest covers all signatures' bytes in array order; an algorithm name the
			// platform does not support throws, which is logged and yields null.
			MessageDigest md = MessageDigest.getInstance(algorithm);
			for (int i = 0; i < signs.length; i++) {
				md.update(signs[i].toByteArray());
			}
			
			result = StringUtils2.bytesToHex(md.digest());
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "getAppSignature()| error happened", e);
		}
		
		return result;
	}
}
