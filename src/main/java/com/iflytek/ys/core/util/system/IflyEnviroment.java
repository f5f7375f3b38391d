/*
 * Gathers device, screen, package, network and storage facts through static methods that share one
 * set of static fields. initEnviroment must run first with a non-null context, because it stores
 * the context and creates the SIM helper, window manager and package manager that most getters
 * read, and it builds the fixed part of the user-agent string. Most getters read lazily and cache
 * the result, treating null, empty or zero as not yet read, so a failed read is retried on the
 * next call. IMEI and IMSI are the exception: each is queried at most once. Methods that take
 * their own Context do not depend on initialization.
 */
package com.iflytek.ys.core.util.system;

import com.iflytek.ys.core.device.SimInfoManager;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;

/**
 * 读取系统参数的工具
 */
public class IflyEnviroment {

    private static final String TAG = "IflyEnviroment";

    // 环境上下文
    private static Context mContext = null;
    // 屏幕高度
    private static int mScreenHeight = 0;
    // 屏幕宽度
    private static int mScreenWidth = 0;
    // 屏幕密度
    private static float mScreenDensity = 0.0F;
    // 安装包版本号
    private static int mVersionCode;
    // 安装包版本信息
    private static String mVersionName;
    // wifi的MAC地址
    private static String mMacAddress;
    private static String mAndroidId;
    /**
     * Fixed part built once in initEnviroment; getUserAgent appends the memory and storage values
     * to it on each call.
     */
    private static String mUserAgent;
    // 应用程序的数据
    private static String mPackagePath;

    /**
     * Once getIMEI or getIMSI has queried the SIM helper, the matching counter stays nonzero, so a
     * null or empty answer is not requested again while the process lives.
     */
    private static int mGetIMEICount = 0;
    private static int mGetIMSICount = 0;
    private static SimInfoManager mSimInfoManager;
    private static WindowManager mWindowManager;
    private static PackageManager mPackageManager;

    /**
     * Stays empty until setUUID is called; getUUID only returns what was set.
     */
    private static String mUUID = "";

    private static String mOaid;

    /**
     * Holds "unknown" after a failed or denied read, which getSerialNumber takes as a signal to
     * try again.
     */
    private static String mSerial;

    private static String mIMEI;

    private static String mIMSI;

    /**
     * Only the first call with a non-null context takes effect. A call with null leaves mContext
     * null, so a later call can still initialize.
     */
    public static void initEnviroment(Context context) {
        if (mContext != null) {
            Logging.d(TAG, "initEnviroment()| has been invoked already, do nothing");
            return;
        }

        if (context != null) {
            // 获取系统上下文
            mContext = context;
            mSimInfoManager = new SimInfoManager(context);
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mPackageManager = context.getPackageManager();
            // The result has the form manufacturer|model|product|ANDROID plus
            // release|width*height|cpu. mWindowManager is assigned above so that getDisplaySize
            // can fill the screen-size caches here instead of yielding "0*0".
            mUserAgent = getBuildParams("MANUFACTURER")
                    + "|" + getBuildParams("MODEL")
                    + "|" + getBuildParams("PRODUCT")
                    + "|" + "ANDROID" + Build.VERSION.RELEASE
                    + "|" + getDisplaySize() + "|" + getCpuName();
        }

    }

    /**
     * Returns true when ApiVersionUtils.hasM() is false, when the environment is not initialized,
     * or when the name is blank, so those cases count as granted. It is also used for location
     * permissions.
     */
    public static boolean hasGrantedPhoneState(String permission) {
        if (!ApiVersionUtils.hasM()) {
            return true;
        }
        if (mContext == null || TextUtils.isEmpty(permission)) {
            return true;
        }
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUUID() {
        return mUUID;
    }

    public static void setUUID(String uuid) {
        mUUID = uuid;
    }

    public static String getOaid() {
        return mOaid;
    }

    public static void setOaid(String oaid) {
        mOaid = oaid;
    }

    public static String getIMEI() {
        // The query runs only when nothing is cached, the helper exists, no earlier attempt was
        // made and the phone-state permission is granted.
        if ((TextUtils.isEmpty(mIMEI) || mIMEI.length() < 1) && mSimInfoManager != null && mGetIMEICount == 0
                && hasGrantedPhoneState(Manifest.permission.READ_PHONE_STATE)) {
            // The counter is raised before the query, so a null result is not re-queried.
            mGetIMEICount++;
            mIMEI = mSimInfoManager.getDeviceId();
        }
        return mIMEI;
    }

    public static String getIMSI() {
        if ((TextUtils.isEmpty(mIMSI) || mIMSI.length() < 1) && mSimInfoManager != null && mGetIMSICount == 0
                && hasGrantedPhoneState(Manifest.permission.READ_PHONE_STATE)) {
            mGetIMSICount++;
            mIMSI = mSimInfoManager.getSubscriberId();
        }
        return mIMSI;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getSerialNumber() {
        // 已成功读取过则直接返回缓存值
        if (mSerial != null && !"unknown".equals(mSerial)) {
            return mSerial;
        }
        // Set before the attempt so that an exception, or a denied permission on API 28 and above,
        // leaves "unknown". An empty string from a successful read is cached as is and returned on
        // later calls.
        mSerial = "unknown";
        try {

            // API 28 and above go through Build.getSerial, which needs the phone-state permission.
            // API 26–27 read the Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// 9.0+
                if (hasGrantedPhoneState(Manifest.permission.READ_PHONE_STATE)) {
                    mSerial = Build.getSerial();
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                mSerial = Build.SERIAL;
            } else {
                // Older releases call the hidden SystemProperties.get through reflection. It is
                // static, so the receiver passed to invoke is ignored.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                mSerial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.e("e", "读取设备序列号异常：" + e.toString());
        }
        return mSerial;
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // 如果宽度未初始化则进行初始化
        if (mScreenWidth == 0 && mWindowManager != null) {
            // A width of 0 counts as unread, so a display that reports 0 is queried again on every
            // call.
            mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
        }
        return mScreenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        // 如果高度未初始化则进行初始化
        if (mScreenHeight == 0 && mWindowManager != null) {
            mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        }
        return mScreenHeight;
    }

    /**
     * 获取屏幕密度
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static float getScreenDensity() {
        // 如果密度未初始化则进行初始化
        if (0.0F == mScreenDensity && mWindowManager != null) {
            Display displayInfo = mWindowManager.getDefaultDisplay();
            if (displayInfo != null) {
                DisplayMetrics dm = new DisplayMetrics();
                displayInfo.getMetrics(dm);
                mScreenDensity = dm.density;
            }
        }
        return mScreenDensity;
    }

    /**
     * <p>
     * 获取安装包版本名
     * </p>
     *
     * @return 版本名
     */
    public static String getVersionName() {
        // Requires initEnviroment to have run, since mPackageManager and mContext are dereferenced
        // here.
        if (TextUtils.isEmpty(mVersionName)) {
            try {
                mVersionName = mPackageManager.getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logging.e(TAG, "", e);
            }
        }
        return mVersionName;
    }

    /**
     * <p>
     * 获取安装包版本号
     * </p>
     *
     * @return integer 版本号
     */
    public static int getVersionCode() {
        // 0 doubles as the unread marker, so an app whose version code is 0 queries the package
        // manager on every call.
        if (mVersionCode == 0) {
            try {
                mVersionCode = mPackageManager.getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logging.e(TAG, "", e);
            }
        }
        return mVersionCode;
    }

    /**
     * 检测当前系统的网络连接状态
     *
     * @return 有可用或正在连接的网络时返回 true，无活动网络时返回 false，
     * 检测出错或无法获取连接管理器时返回 true
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo ni = connMgr.getActiveNetworkInfo();
                if (ni != null && ni.isConnectedOrConnecting()) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            Logging.e("", "", e);
        }
        return true;
    }

    /**
     * Unlike isNetworkAvailable, a network that is only connecting does not count, and a missing
     * manager or an error yields false.
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (null != networkInfo && networkInfo.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Logging.e("", "", e);
        }
        return false;

    }

    /**
     * 获取系统版本
     *
     * @return
     */
    public static int getOSVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSId() {
        return "Android";
    }

    /**
     * 获取手机型号信息
     *
     * @return 型号信息
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取制造商
     *
     * @return String 制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 判断是否WIFI连接
     *
     * @return
     */
    public static boolean isWifi() {
        // Requires initialization. Only the type of the active network is checked, so no active
        // network gives false.
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断外存是否存在
     *
     * @return true 外存正常，false外存不可用。
     */
    public static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * <p>
     * 得到默认的工程工作目录，目录不存在时会创建
     * </p>
     *
     * @return String 工作目录路径
     */
    public static String getWorkDir() {
        // The result of mkdirs is not checked, so the returned path may not exist when external
        // storage is unavailable.
        File dir = new File(Environment.getExternalStorageDirectory(), "ReadAssistant");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * <p>
     * 获取工作目录的子目录，不用自己new Directory。注意不要直接以/开头
     * </p>
     *
     * @param str 子目录
     * @return String 子目录路径
     */
    public static String getWorkSubDir(String str) {
        // For example, "cache/img" gives the work dir plus /cache/img, and mkdirs creates both
        // levels. A leading "/" is still resolved under the work dir by File(parent, child).
        File dir = new File(getWorkDir(), str);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 获取应用程序的专属目录
     *
     * @return String 应用程序目录
     */
    public static String getDataPath() {
        // 如果应用程序目录未指定则进行指定
        if (TextUtils.isEmpty(mPackagePath)) {
            // The internal files directory is resolved once and reused; this requires
            // initialization.
            mPackagePath = mContext.getFilesDir().getAbsolutePath();
        }
        return mPackagePath;
    }

    /**
     * 判断设备的屏幕是否打开
     *
     * @param context 上下文信息
     * @return true 如果屏幕打开， 否在屏幕关闭
     */
    public static boolean isScreenOn(Context context) {
        // 获取电源管理器
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        if (mPowerManager.isScreenOn()) {// 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
            isScreenOn = true;
        }
        return isScreenOn;
    }

    /**
     * 获取当前的基站信息
     *
     * @return 基站信息
     */
    public static String getCellLocation() {
        // Both coarse and fine location must be granted; otherwise the result is "", not null.
        if (null != mSimInfoManager && hasGrantedPhoneState(Manifest.permission.ACCESS_COARSE_LOCATION)
                && hasGrantedPhoneState(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return mSimInfoManager.getLocationInfo();
        } else {
            return "";
        }
    }

    /**
     * 获取屏幕信息
     *
     * @return 屏幕信息
     */
    public static String getDisplaySize() {
        // For a 1080 by 1920 display this gives "1080*1920". The two getters cache their values as
        // a side effect.
        return (getScreenWidth() + "*" + getScreenHeight());
    }

    public static ApnAccessorType getApnType() {
        // Wi-Fi is answered directly. Only other connection types build an ApnManager to work out
        // the APN.
        if (new ConnectionManager(mContext).getCurrentNetworkType() == ConnectivityManager.TYPE_WIFI) {
            return ApnAccessorType.WIFI;
        } else {
            return (new ApnManager(mContext, mSimInfoManager)).getAPNType();
        }
    }

    public static String getMacAddress() {
        // Only a non-empty address is kept. getLocalMacAddress also writes mMacAddress directly,
        // so both methods share one cache.
        if (TextUtils.isEmpty(mMacAddress)) {
            String currentMacAddress = getLocalMacAddress();
            if ((currentMacAddress != null)
                    && (currentMacAddress.length() > 0)) {
                mMacAddress = currentMacAddress;
            }
        }
        return mMacAddress;
    }

    public static String getAndroidId() {
        if (TextUtils.isEmpty(mAndroidId)) {
            try {
                // Failures are logged and leave the cache empty, so the next call reads again.
                mAndroidId = android.provider.Settings.System.getString(mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
        return mAndroidId;
    }

    public static String getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // availMem is in bytes, and Formatter turns it into a locale-aware size string.
        am.getMemoryInfo(mi);
        // 当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);
    }

    public static String getNetSubName() {
        return NetworkUtils.getNetSubName(mContext);
    }

    public static String getUserAgent() {
        // Requires initEnviroment with a non-null context; otherwise mUserAgent is null and the
        // StringBuilder constructor throws. The two appended values are recomputed on each call,
        // giving a string that ends with the formatted free memory and free data-partition space.
        return new StringBuilder(mUserAgent)
                .append("|")
                .append(getAvailMemory(mContext))
                .append("|")
                .append(getAvailAbleRomSize())
                .toString();
    }

    public static String getCpuName() {
        return CpuUtils.getCpuInfo();
    }

    public static String getLocalMacAddress() {

        // Reads the Wi-Fi connection info only while nothing is cached. A null address from the
        // system is stored too, so the next call reads again.
        if (TextUtils.isEmpty(mMacAddress) || mMacAddress.length() < 1) {
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                mMacAddress = info.getMacAddress();
            }
        }
        return mMacAddress;
    }

    public static String getTotalMemory(Context context) {
        String path = "/proc/meminfo";
        String firstLine = null;
        long totalRam = 0;
        BufferedReader br = null;
        try {
            FileReader fileReader = new FileReader(path);
            br = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo has the form "MemTotal: 3809280 kB". Splitting on
            // whitespace makes token 1 the size in kilobytes.
            firstLine = br.readLine().split("\\s+")[1];
            // The 1024L multiplier makes the arithmetic long. For example, 3809280 kB times 1024
            // is 3900702720 bytes. Only IOException is caught, so a malformed number or an empty
            // file throws to the caller.
            totalRam = Integer.valueOf(firstLine).intValue() * 1024L;
        } catch (IOException e) {
            // 读取失败时按 0 处理
            totalRam = 0;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // 关闭失败可忽略
                }
            }
        }
        return Formatter.formatFileSize(context, totalRam);
    }

    public static String getAvailAbleRomSize() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free space is the block size times the available blocks. For example, 4096 times
            // 1000000 is 4096000000 bytes. Any exception is logged and gives "".
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return "";
    }

    @SuppressLint("NewApi")
    private static String getBuildParams(String name) {
        try {
            // Reads the public static field of Build with this name. For a static field, get
            // ignores the instance passed in. A missing field or any other failure gives "".
            Field field = Build.class.getField(name);
            Build build = new Build();

            if (null != field) {
                return field.get(build).toString();
            }
        } catch (Exception e) {
            // 读取失败时返回空字符串
        }

        return "";
    }

    /**
     * 返回当前程序名称
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The label is looked up as a string resource. If the label is not a resource id,
            // getString throws and the method returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;

            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            return null;
        }

    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return null;
        }

        return context.getPackageName();
    }

    /**
     * 返回当前应用的sign
     */
    public static String getAppSignature(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            StringBuilder builder = new StringBuilder();
            // The char strings of every signature are concatenated in order, with no separator.
            for (Signature signature : signatures) {
                builder.append(signature.toCharsString());
            }
            return builder.toString();
        } catch (Exception e) {
            Logging.d(TAG, "getAppSignature()| error happened", e);
        }
        return null;
    }

    /**
     * 返回当前应用签名按指定算法计算的摘要
     */
    public static String getAppSignature(Context context, String algorithm) {
        if (context == null || StringUtils.isEmpty(algorithm)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Every signature's bytes are fed in order into one digest, for example a 32-byte
            // result for "SHA-256". An unknown algorithm name throws inside the try and gives
            // null.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
            }
            return StringUtils.bytesToHexString(digest.digest());
        } catch (Exception e) {
            Logging.d(TAG, "getAppSignature()| error happened", e);
        }
        return null;
    }

}
