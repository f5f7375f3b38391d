/*
 * Gathers device, app, network and screen details for the Android app from static state that
 * initEnvironment sets up, so initEnvironment must run first: most getters use the stored Context,
 * PackageManager, WindowManager or SimInfoManager. Two flags shape most getters. When
 * sPrivacyConstraint is false, each call reads the system again. When it is true, the first
 * non-empty or non-zero value is cached and reused, and some identifiers return empty strings
 * outright or wait on sAgreedPrivacy. Most getters that read the system also report the value to
 * the single registered InvokeCallback under one of the DEVICE_* keys. Storage, memory, signature
 * and work-directory helpers share the same static context.
 */
package com.iflytek.ys.core.util.system;

import com.iflytek.ys.core.device.SimInfoManager;
import android.Manifest;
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

import com.iflytek.ys.core.util.NetworkTypeHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;

public class IflyEnvironment
{

	 /**
	  * The DEVICE_* strings are the keys passed as the first argument of InvokeCallback.onEvent,
	  * so a listener can tell which kind of value was just read.
	  */
	 public static final String DEVICE_ANDROID_ID = "device_android_id";
	 public static final String DEVICE_APN_TYPE = "device_apn_type";
	 public static final String DEVICE_BOARD = "device_board";
	 public static final String DEVICE_BRAND = "device_brand";
	 public static final String DEVICE_CELL_LOCATION = "device_cell_location";
	 public static final String DEVICE_CPU = "device_cpu";
	 public static final String DEVICE_IP = "device_ip";
	 public static final String DEVICE_DISPLAY = "device_display";
	 public static final String DEVICE_FINGERPRINT = "device_fingerprint";
	 public static final String DEVICE_IMEI = "device_imei";
	 public static final String DEVICE_IMSI = "device_imsi";
	 public static final String DEVICE_MAC = "device_mac";
	 public static final String DEVICE_MANUFACTURER = "device_manufacturer";
	 public static final String DEVICE_MODEL = "device_model";
	 public static final String DEVICE_NETWORK_STATE = "device_network_state";
	 public static final String DEVICE_NETWORK_TYPE = "device_network_type";
	 public static final String DEVICE_OAID = "device_oaid";
	 public static final String DEVICE_OS_VERSION = "device_os_version";
	 public static final String DEVICE_PRODUCT = "device_product";
	 public static final String DEVICE_SELFINFO = "device_selfinfo";
	 public static final String DEVICE_SERIAL = "device_serial";
	 public static final String DEVICE_SIM_OPERATOR = "device_sim_operator";
	 public static final String DEVICE_GUID = "device_guid";


    /**
     * Only the first call with a non-null context takes effect, and the context is kept in a
     * static field for the life of the process. A call with null changes nothing, so a later call
     * with a real context can still initialise the class.
     */
    public static void initEnvironment(Context context)
    {
        // A non-null sContext marks the class as initialised, so repeated calls cannot swap in a
        // different context or managers.
        if (sContext != null)
        {
            Logging.d(TAG, "initEnvironment()| has been invoked already, do nothing");
            return;
        }

        if (context != null)
        {
            sContext = context;
            mSimInfoManager = new SimInfoManager(sContext);
            mWindowManager = (WindowManager) sContext
                    .getSystemService(Context.WINDOW_SERVICE);
            mPackageManager = sContext.getPackageManager();
        }
    }

    /**
     * Below Android 6.0 it answers true, as the Chinese comment says. It also answers true when
     * initEnvironment has not run or the permission name is empty, so callers such as getIMEI and
     * getCellLocation go ahead in those cases.
     */
    public static boolean hasGrantedPermission(String permission) {
        //安卓6.0以下默认是有权限的
        if (!ApiVersionUtils.hasM()) {
            return true;
        }
        boolean hasPermission = true;
        if (sContext == null) {
            return true;
        }
        if (TextUtils.isEmpty(permission)) {
            return true;
        }
        // The runtime check only happens on Android 6.0 and above, where checkSelfPermission
        // exists.
        hasPermission = (sContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        return hasPermission;
    }

    /**
     * 是否 同意隐私协议
     * @param agreed
     */
    public static void setAgreedPrivacy(boolean agreed){
        // This flag is only consulted while sPrivacyConstraint is true. getAndroidId, getIPAddress
        // and getSerialNumber use it to decide whether to read anything at all.
        sAgreedPrivacy = agreed;
    }

    /**
     * Switches the getters between re-reading on every call (false) and cache-once behaviour
     * (true). The field starts as true, so caching is the default until this is called.
     */
    public static void setPrivacyConstraint(boolean isPrivacyConstraint ){
        sPrivacyConstraint = isPrivacyConstraint;
    }

    /**
     * This method is used to get version code of your app package
     *
     * @return version code
     */
    public static int getVersionCode()
    {
        // Under the constraint, a value is cached after the first successful lookup. A
        // NameNotFoundException leaves the previous value, which is 0 before any success, so the
        // lookup is tried again next time.
        if (!sPrivacyConstraint || sAppVersionCode==0) {
            try {
                sAppVersionCode = mPackageManager.getPackageInfo(sContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logging.e(TAG, "", e);
            }

        }
        return sAppVersionCode;
    }

    /**
     * This method is used to get version name of your app package
     *
     * @return version name
     */
    public static String getVersionName()
    {
        // Follows the same rule as getVersionCode, but for the version name: re-read each call
        // without the constraint, or re-read only while the cached name is empty.
        if (!sPrivacyConstraint || TextUtils.isEmpty(sAppVersionName)) {
            try {
                sAppVersionName = mPackageManager.getPackageInfo(sContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logging.e(TAG, "", e);
            }
        }
        return sAppVersionName;
    }

    /**
     * This method is used to get package path
     *
     * @return path to store data
     */
    public static String getDataPath()
    {
        // The files directory path is cached once whatever the privacy flags are, because it is
        // not a device identifier. This dereferences sContext, so initEnvironment must have run.
        if (TextUtils.isEmpty(sPackagePath))
        {
            sPackagePath = sContext.getFilesDir().getAbsolutePath();
        }
        return sPackagePath;
    }

    /**
     * This method is used to check if network is connected
     *
     * @return true if network is connected
     */
    public static boolean isNetworkConnected()
    {

        // getNetworkInfo ignores the type argument when choosing the network and always returns
        // the active one. The 0 here (TYPE_MOBILE) only makes the callback fire with
        // DEVICE_NETWORK_STATE.
        NetworkInfo info = getNetworkInfo(0);
        return (info != null && info.isConnected());
    }

    /**
     * This method is used to check if network can be accessed
     *
     * @return true if network is connecting
     */
    public static boolean isNetworkAvailable()
    {
        // Unlike isNetworkConnected, this also counts a network that is still connecting as
        // available.
        NetworkInfo info = getNetworkInfo(0);
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * This method is used to judge network is wifi.
     *
     * @return true if wifi is used
     */
    public static boolean isWifi()
    {
        // This checks the active network's type. It is not a lookup of the Wi-Fi interface, so it
        // is false when mobile data is active even if Wi-Fi is also on.
        NetworkInfo info = getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Returns the active network or null, whatever type is passed. type only selects the event
     * key: 0 (TYPE_MOBILE) reports DEVICE_NETWORK_STATE, and anything else, such as 1 from
     * getIPAddress, reports DEVICE_NETWORK_TYPE. The event value is always empty.
     */
    public static NetworkInfo getNetworkInfo(int type){

        ConnectivityManager connMgr = (ConnectivityManager) sContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr!=null) {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if(sInvokeCallback != null){
                sInvokeCallback.onEvent(type == ConnectivityManager.TYPE_MOBILE? DEVICE_NETWORK_STATE:DEVICE_NETWORK_TYPE,"");
            }
            return info;
        }
        return null;
    }

    public static int getNetworkType() {
        return NetworkTypeHelper.getNetworkType(sContext);
    }

    /**
     * This method is used to get current access point type.
     *
     * @return current access point type enumeration
     */
    public static ApnAccessorType getApnType()
    {
        // A fresh ConnectionManager is built on each call, so the result reflects the network at
        // call time and nothing is cached.
        ConnectionManager connManager = new ConnectionManager(sContext);

        ApnAccessorType currentApnType = ApnAccessorType.UNKNOWN;

        // A Wi-Fi connection ends the lookup at once. Only for other connection types is the APN
        // resolved through ApnManager, which needs the SIM manager from initEnvironment.
        if (connManager.getCurrentNetworkType() == ConnectivityManager.TYPE_WIFI)
        {
            currentApnType = ApnAccessorType.WIFI;
        } else
        {
            ApnManager apnMgr = new ApnManager(sContext, mSimInfoManager);
            currentApnType = apnMgr.getAPNType();
        }
        // The callback field is copied to a local first, so the null check and the call use the
        // same object even if setInvokeCallback runs in between.
        InvokeCallback callback = sInvokeCallback;
        if(callback != null){
            callback.onEvent(DEVICE_APN_TYPE,currentApnType.name());
        }
        return currentApnType;
    }

    /**
     * This method is used to get Android ID
     *
     * @return android ID
     */
    public static String getAndroidId()
    {
        // Before the user has agreed, nothing is read or reported while the constraint is on. Once
        // agreed, the value is cached as usual.
        if (sPrivacyConstraint && !sAgreedPrivacy) {
            return "";
        }
        if (!sPrivacyConstraint || TextUtils.isEmpty(sAndroidId)) {
            try {
                // Any exception is only logged and leaves sAndroidId as it was. In that case the
                // callback is not fired, because the report comes after the read inside the try.
                sAndroidId = Settings.System.getString(
                        sContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                InvokeCallback callback = sInvokeCallback;
                if(callback != null){
                    callback.onEvent(DEVICE_ANDROID_ID,sAndroidId);
                }
            } catch (Exception e) {
                Logging.e(TAG, "", e);
            }
        }
        return sAndroidId;
    }

    /**
     * This method is used to get cell location
     *
     * @return Cells location
     */
    public static String getCellLocation()
    {
        // Both the coarse and fine location permissions are required. The value is never cached,
        // and an empty string comes back when the permissions are missing or initEnvironment has
        // not run.
        if (mSimInfoManager != null
                && hasGrantedPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && hasGrantedPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            String cell = mSimInfoManager.getLocationInfo();
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_CELL_LOCATION,cell);
            }
            return cell;
        }
        return "";
    }

    /**
     * This method is used to get user agent
     *
     * @return user agent
     */
    public static String getUserAgent()
    {
        // The hardware part is built once and then kept, even if the privacy flags change later.
        // Free memory and free ROM are appended fresh on each call. The result has eight fields
        // joined by '|': manufacturer, model, product, "ANDROID" directly followed by the release
        // (for example "ANDROID13"), width*height, CPU name, free memory and free ROM.
        if (StringUtils.isEmpty(mUserAgent))
        {
            mUserAgent = getManufacturer() + "|" + getPhoneModel() + "|"
                    + getProduct() + "|" + "ANDROID" + getOSVersionName()+"|"
                    + getDisplaySize() + "|"
                    + getCpuName();
        }
        // Needs a non-null sContext, because getAvailMemory asks it for the activity service.
        return new StringBuilder(mUserAgent).append(
                "|" + getAvailMemory(sContext) + "|" + getAvailAbleRomSize())
                .toString();
    }

    /**
     * This method is used to get product name
     *
     * @return product name
     */
    public static String getProduct()
    {
        // Shows the pattern used by most Build-based getters below. Without the constraint,
        // Build.PRODUCT is re-read and reported on every call. With it, the value is read and
        // reported only while the cache is empty.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sProduct)) {
            sProduct = Build.PRODUCT;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_PRODUCT,sProduct);
            }
        }
        return sProduct;
    }

    /**
     * This method is used to get phone model name
     *
     * @return phone model name
     */
    public static String getPhoneModel()
    {
        // Follows the same cache-and-report pattern as getProduct, using Build.MODEL and the
        // DEVICE_MODEL key.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sModel)) {
            sModel = Build.MODEL;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_MODEL,sModel);
            }
        }
        return sModel;
    }

    /**
     * This method is used to get total memory
     *
     * @param context
     * @return total memory
     */
    public static String getTotalMemory(Context context)
    {
        // The context is used only to format the byte count. The total comes from the first line
        // of /proc/meminfo. For "MemTotal:   3809500 kB", splitting on whitespace gives
        // ["MemTotal:", "3809500", "kB"], and index 1 times 1024 gives 3900928000 bytes.
        long totalmemory = 0;
        String memInfoPath = "/proc/meminfo";
        BufferedReader localBufferedReader = null;
        try
        {
            FileReader localFileReader = new FileReader(memInfoPath);
            localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String firstLine = localBufferedReader.readLine();
            String[] arrayOfString = firstLine.split("\\s+");
            totalmemory = Long.parseLong(arrayOfString[1]) * 1024; // 获得系统总内存，单位是KB，乘以1024转换为Byte
        } catch (IOException e)
        {
            // When the file cannot be opened or read, the total becomes 0, and the formatted size
            // of zero bytes is returned rather than an error.
            totalmemory = 0;
        } finally
        {
            if (localBufferedReader != null)
            {
                try
                {
                    localBufferedReader.close();
                } catch (IOException e)
                {
                }
            }
        }

        return Formatter.formatFileSize(context, totalmemory);
    }

    /**
     * This method is used to get application signature
     *
     * @param context
     * @return app signature
     */
    public static String getAppSignature(Context context)
    {
        // Returns null when there is no context or package manager, or when any step throws.
        // Otherwise the text forms of all signatures are joined in array order with no separator.
        if (context == null)
        {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null)
        {
            return null;
        }

        try
        {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            StringBuilder builder = new StringBuilder();
            for (Signature signature : signatures)
            {
                builder.append(signature.toCharsString());
            }
            return builder.toString();
        } catch (Exception e)
        {
            Logging.d(TAG, "getAppSignature()| error happened", e);
            return null;
        }
    }

    /**
     * This method is used to get the digest of the application signature
     *
     * @param context
     * @param algorithm digest algorithm
     * @return hex digest of app signature
     */
    public static String getAppSignature(Context context, String algorithm) {
        // Hashes the raw bytes of every signature, in array order, into one digest. An unknown
        // algorithm name makes MessageDigest.getInstance throw NoSuchAlgorithmException, which the
        // catch turns into null, as does an empty algorithm name.
        if (context == null || StringUtils.isEmpty(algorithm)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            MessageDigest md = MessageDigest.getInstance(algorithm);
            for (Signature signature : signatures) {
                md.update(signature.toByteArray());
            }
            // Hex-encodes the digest through StringUtils. For example, "SHA-256" produces a
            // 32-byte digest before encoding.
            return StringUtils.bytesToHexString(md.digest());
        } catch (Exception e) {
            Logging.d(TAG, "getAppSignature()| error happened", e);
            return null;
        }
    }

    /**
     * This method is used to get package name
     *
     * @param context
     * @return package name
     */
    public static String getPackageName(Context context)
    {
        // Works from the given context only and does not need initEnvironment.
        if (context == null)
        {
            return null;
        }
        return context.getPackageName();
    }

    /**
     * This method is used to get application name
     *
     * @param context
     * @return app name
     */
    public static String getAppName(Context context)
    {
        if (context == null)
        {
            return null;
        }

        try
        {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo pkgInfo = pm.getPackageInfo(pkgName, 0);
            // labelRes is 0 when the manifest label is a literal string rather than a resource.
            // getString(0) then throws, and the catch returns null.
            int labelRes = pkgInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * This method is used to get sim operator
     *
     * @return sim operator
     */
    public static String getSimOperator()
    {
        // Under the constraint, the SIM operator is fetched again only while the cache is empty
        // and the SIM manager exists. Without the constraint it is fetched on every call.
        if (!sPrivacyConstraint || (StringUtils.isEmpty(sSimOperator) && mSimInfoManager != null)) {
            sSimOperator = mSimInfoManager.getSimOperator();
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_SIM_OPERATOR,sSimOperator);
            }
        }
        return sSimOperator;
    }

    /**
     * This method is used to get sim operator name
     *
     * @return sim operator name
     */
    public static String getSimOperatorName()
    {
        // Uses the same rule as getSimOperator but caches the operator name separately. It reports
        // under the same DEVICE_SIM_OPERATOR key, so a listener cannot tell the two apart by key
        // alone.
        if (!sPrivacyConstraint || (StringUtils.isEmpty(sSimOperatorName) && mSimInfoManager != null)) {
            sSimOperatorName = mSimInfoManager.getSimOperatorName();
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_SIM_OPERATOR,sSimOperatorName);
            }
        }
        return sSimOperatorName;
    }

    /**
     * This method is used to get IMSI
     *
     * @return IMSI
     */
    public static String getIMSI()
    {
        // Under the constraint the IMSI is never read, whatever sAgreedPrivacy says.
        if (sPrivacyConstraint) {
            return "";
        }

        // Once a non-empty IMSI is stored, it is returned without re-reading even when the
        // constraint is off. An empty or null result leaves the cache open for the next call.
        if ((StringUtils.isEmpty(sIMSI) || sIMSI.length() < 1))
        {
            if(mSimInfoManager != null && hasGrantedPermission(Manifest.permission.READ_PHONE_STATE)) {
                sIMSI = mSimInfoManager.getSubscriberId();
                InvokeCallback callback = sInvokeCallback;
                if(callback != null){
                    callback.onEvent(DEVICE_IMSI,sIMSI);
                }
            }
        }
        return sIMSI;
    }


    /**
     * This method is used to get sn number
     *
     * @return sn number
     */
    public static String getSerialNumber() {


        // Under the constraint, before the user agrees, the answer is always "unknown", and that
        // is also written to the cache. After agreement, a cached real serial is returned
        // directly.
        if (sPrivacyConstraint) {
            if (!sAgreedPrivacy) {
                sSerial = "unknown";
                return "unknown";
            }
            if (StringUtils.isEmpty(sSerial) || "unknown".equals(sSerial))
            {
                // An empty or "unknown" cache is still returned as is once sGetSnNumber shows that
                // Build.getSerial was already attempted. This keeps a failed attempt from
                // repeating on every call.
                if (sGetSnNumber > 0) {
                    return sSerial;
                }
            } else {
                return sSerial;
            }
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // On Android 9 and above the serial needs READ_PHONE_STATE. The attempt counter goes up
        // before the call, so a SecurityException still counts as an attempt.
        if (sdkVersion >= Build.VERSION_CODES.P){

            if (hasGrantedPermission(Manifest.permission.READ_PHONE_STATE)) {
                sGetSnNumber++;
                try {
                    sSerial = Build.getSerial();
                } catch (SecurityException e) {
                    Logging.e(TAG, "", e);
                }
            }

        }else if(sdkVersion > Build.VERSION_CODES.N_MR1){
			// This branch only covers API levels 26 and 27 (above N_MR1, below P). At N_MR1 and
			// below nothing is read here, and the lookup goes straight to the system property
			// fallback.
			sSerial = Build.SERIAL;
		}

        // The hidden android.os.SystemProperties.get method is called by reflection for the
        // "ro.serialno" property. Because the method is static, the receiver passed to invoke is
        // ignored. Any reflective failure is logged, and the previous value is kept.
        if (StringUtils.isEmpty(sSerial)|| sSerial.equals("unknown")){
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                sSerial = (String) get.invoke(c, "ro.serialno");
            } catch (Exception e) {
                e.printStackTrace();
                Logging.e(TAG, "读取设备序列号异常：" + e.toString());
            }

        }

        // A final empty result is normalised to "unknown", so callers never see null or an empty
        // string from this path, and the callback reports that same value.
        if (StringUtils.isEmpty(sSerial)) {
            sSerial = "unknown";
        }
        InvokeCallback callback = sInvokeCallback;
        if (callback != null){
            callback.onEvent(DEVICE_SERIAL, sSerial);
        }
        return sSerial;
    }


    /**
     * This method is used to get IMEI
     *
     * @return IMEI
     */
    public static String getIMEI()
    {
        // Like getIMSI, this never reads the device ID while the constraint is on, and it caches
        // the first non-empty value even when the constraint is off.
        if (sPrivacyConstraint) {
            return "";
        }

        if (StringUtils.isEmpty(sIMEI) || sIMEI.length() < 1)
        {
            if(mSimInfoManager != null && hasGrantedPermission(Manifest.permission.READ_PHONE_STATE)){
                sIMEI = mSimInfoManager.getDeviceId();
                InvokeCallback callback = sInvokeCallback;
                if(callback != null){
                    callback.onEvent(DEVICE_IMEI,sIMEI);
                }
            }
        }


        return sIMEI;
    }

    public static Display getDisplayObj()
    {

        // The default Display is fetched once and reused for all the screen getters below. It
        // stays null if initEnvironment had no context.
        if (sDisplayObj != null)
        {
            return sDisplayObj;
        }

        if (mWindowManager != null)
        {
            // Creating the display object also seeds the cached width and height. It fires
            // DEVICE_DISPLAY as "widthxheight", for example "1080x2340", only on this first
            // creation.
            sDisplayObj = mWindowManager.getDefaultDisplay();
            sScreenWidth = sDisplayObj.getWidth();
            sScreenHeight = sDisplayObj.getHeight();
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_DISPLAY,sScreenWidth+"x"+sScreenHeight);
            }
        }

        return sDisplayObj;
    }

    public static int getScreenHeight()
    {
        // When mWindowManager is set, getDisplayObj is non-null, so the nested call is safe. Under
        // the constraint, the height that getDisplayObj seeded is reused and never refreshed, even
        // after rotation.
        if (!sPrivacyConstraint || sScreenHeight==0 ) {
            if (mWindowManager != null)
            {
                sScreenHeight = getDisplayObj().getHeight();
            }
        }

        return sScreenHeight;
    }

    public static int getScreenWidth() {
        // Follows the same rule as getScreenHeight: always re-read without the constraint,
        // otherwise kept once non-zero.
        if (!sPrivacyConstraint || sScreenWidth==0 ) {

            if (mWindowManager != null) {
                sScreenWidth = getDisplayObj().getWidth();
            }
        }
        return sScreenWidth;
    }

    public static int getScreenWidthByRealMetrics() {
        // getRealMetrics reports the full physical size, including system decoration areas such as
        // the navigation bar. It can therefore be larger than getScreenWidth, which uses the app's
        // usable display area.
        if (!sPrivacyConstraint || sScreenWidthByMetrics==0 ) {

            if (mWindowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getDisplayObj().getRealMetrics(metrics);
                sScreenWidthByMetrics = metrics.widthPixels;
            }
        }
        return sScreenWidthByMetrics;
    }

    public static int getScreenHeightByRealMetrics() {
        // The real-metrics height has its own cache, separate from sScreenHeight, so the two
        // heights can differ.
        if (!sPrivacyConstraint || sScreenHeightByMetrics == 0 ) {

            if (mWindowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getDisplayObj().getRealMetrics(metrics);
                sScreenHeightByMetrics = metrics.heightPixels;
            }
        }
        return sScreenHeightByMetrics;
    }
    /**
     * get screen density
     * @return screen density
     */
    public static float getScreenDensity()
    {
        // Density is read from the display metrics. On a 160 dpi baseline screen it is 1.0, and at
        // 480 dpi it is 3.0. A missing window manager or display leaves it at 0.
        if (!sPrivacyConstraint || 0f==sScreenDensity) {
            if (mWindowManager != null) {
                Display display = getDisplayObj();
                if (display != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    sScreenDensity = metrics.density;
                }
            }
        }
        return sScreenDensity;
    }

    public static String getDisplaySize()
    {
        // Joins width and height with '*', for example "1080*2340", for use in the user agent.
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static boolean isExternalStorageAvailable()
    {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount, or storage that is missing or being
        // checked, returns false.
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * This method is used to get cpu info
     *
     * @return cpu info
     */
    public static String getCpuInfo()
    {
        // This value comes from Build.CPU_ABI (for example "arm64-v8a"), not a processor name. It
        // shares the sCpuInfo cache with getCpuInfoV2.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sCpuInfo)) {
            sCpuInfo =  Build.CPU_ABI;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_CPU,sCpuInfo);
            }

        }
        return sCpuInfo;
    }

    /**
     * This method is used to get board
     *
     * @return board
     */
    public static String getBoard()
    {
        // Follows the same cache-and-report pattern as getProduct, using Build.BOARD.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sBoard)) {
            sBoard =  Build.BOARD;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_BOARD,sBoard);
            }

        }
        return sBoard;
    }

    /**
     * This method is used to get brand
     *
     * @return brand
     */
    public static String getBrand()
    {
        // Follows the same cache-and-report pattern as getProduct, using Build.BRAND.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sBrand)) {
            sBrand =  Build.BRAND;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_BRAND,sBrand);
            }

        }
        return sBrand;
    }

    /**
     * This method is used to get fingerprint
     *
     * @return fingerprint
     */
    public static String getFingerprint()
    {
        // Follows the same cache-and-report pattern as getProduct, using Build.FINGERPRINT.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sFingerprint)) {
            sFingerprint =  Build.FINGERPRINT;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_FINGERPRINT,sFingerprint);
            }

        }
        return sFingerprint;
    }

    /**
     * This method is used to get cpu info
     *
     * @return cpu info
     */
    public static String getCpuInfoV2()
    {

        // Writes Build.CPU_ABI2 into the same sCpuInfo field as getCpuInfo. Under the constraint,
        // whichever of the two runs first with an empty cache decides the value both return.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sCpuInfo)) {
            sCpuInfo =  Build.CPU_ABI2;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_CPU,sCpuInfo);
            }

        }
        return sCpuInfo;
    }

    /**
     * This method is used to get device (from Build.DEVICE)
     *
     * @return device
     */
    public static String getDevice()
    {
        // Reports Build.DEVICE under the DEVICE_SELFINFO key.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sDevice)) {
            sDevice = Build.DEVICE;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_SELFINFO,sDevice);
            }

        }
        return sDevice;
    }

    public static String getCpuName() {
        // The CPU name comes from CpuUtils and is cached in sCpuName, separate from the ABI cache.
        // It is still reported under DEVICE_CPU, the same key the ABI getters use.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sCpuName)) {
            sCpuName =  CpuUtils.getCpuInfo();
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_CPU,sCpuName);
            }

        }
        return sCpuName;
    }



    /**
     * This method is used to get avail memory
     *
     * @param context
     * @return size of avail memory
     */
    public static String getAvailMemory(Context context)
    {
        // The context must be non-null. availMem is in bytes and is formatted into a readable
        // size. Nothing is cached, so each call shows current free memory.
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(context, mi.availMem);
    }

    /**
     * This method is used to get avail rom size
     *
     * @return size of avail ROM
     */
    public static String getAvailAbleRomSize()
    {
        try {
            // 获取ROM存储空间
            File rootDir = Environment.getDataDirectory();
            String rootDirPath = rootDir.getPath();
            StatFs stat = new StatFs(rootDirPath);
            // Free space on the data partition is block size times available blocks. For example,
            // 4096-byte blocks with 1,000,000 available give 4,096,000,000 bytes. Any failure
            // returns an empty string.
            long size = stat.getBlockSize();
            long availCount = stat.getAvailableBlocks();
            long availAbleRomSize = size * availCount;

            return Formatter.formatFileSize(sContext, availAbleRomSize);
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return "";

    }

    /**
     * This methode is used to get build params
     *
     * @param name build params name
     * @return build param value, or empty string if not found
     */
    private static String getBuildParams(String name)
    {
        try
        {
            // Reads a public static Build field by name. The Build instance is ignored for static
            // fields, and an unknown name or null value throws, which leads to the empty-string
            // return.
            Field field = Build.class.getField(name);
            Build build = new Build();
            if (field != null)
            {
                return field.get(build).toString();
            }

        } catch (Exception e)
        {
        }
        return "";
    }

    /**
     * This method is used to get manufacturer
     *
     * @return manufacturer
     */
    public static String getManufacturer()
    {
        // Follows the same cache-and-report pattern as getProduct, using Build.MANUFACTURER.
        if (!sPrivacyConstraint || StringUtils.isEmpty(sManufacturer)) {
            sManufacturer = Build.MANUFACTURER;
            InvokeCallback callback = sInvokeCallback;
            if(callback != null){
                callback.onEvent(DEVICE_MANUFACTURER,sManufacturer);
            }
        }
        return sManufacturer;
    }

    public static String getOSId() {
        return "Android";
    }

	public static int getOSVersionCode() {
		// The SDK level is reported as text under DEVICE_OS_VERSION. Under the constraint it is
		// cached once non-zero, which is always true after the first read.
		if (!sPrivacyConstraint || sOSVersionCode==0) {
			sOSVersionCode = Build.VERSION.SDK_INT;
			InvokeCallback callback = sInvokeCallback;
			if(callback != null){
				callback.onEvent(DEVICE_OS_VERSION, sOSVersionCode+"");
			}
		}
		return sOSVersionCode;
	}

	public static String getOSVersionName() {
		// The release string, for example "13", shares the DEVICE_OS_VERSION key with
		// getOSVersionCode.
		if (!sPrivacyConstraint || StringUtils.isEmpty(sOSVersionName)) {
			sOSVersionName = Build.VERSION.RELEASE;
			InvokeCallback callback = sInvokeCallback;
			if(callback != null){
				callback.onEvent(DEVICE_OS_VERSION, sOSVersionName);
			}
		}
		return sOSVersionName;
	}

	/**
	 * Only one listener is kept. A new call replaces the old one, and null stops all reporting.
	 */
	public static void setInvokeCallback(InvokeCallback callback) {
		sInvokeCallback = callback;
	}


	/**
	 * The listener receives a DEVICE_* key and the value just read, on the thread that called the
	 * getter.
	 */
	public interface InvokeCallback{

		void onEvent(String key, String value);
	}

	/**
	 * Finds the interface that owns the current IP address and hex-encodes its hardware address,
	 * giving twelve hex digits with no separators. Any failure along the way, such as no address
	 * or no interface, leaves the empty string.
	 */
	public static String getLocalMacAddressFromIp() {
		String mac_s = "";
		try {
			byte[] mac;
			NetworkInterface ne = NetworkInterface.getByInetAddress(InetAddress.getByName(getIPAddress()));
			mac = ne.getHardwareAddress();
			mac_s = byte2hex(mac);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac_s;
	}

	private static String byte2hex(byte[] b) {
		StringBuffer sb = new StringBuffer(b.length);
		String tmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns a signed byte into its unsigned value before encoding. For
			// example, byte -1 becomes 255, which is "ff", and byte 10 becomes "a", which is
			// padded to "0a".
			tmp = Integer.toHexString(b[n] & 0XFF);
			if (tmp.length() == 1) {
				sb.append("0");
				sb.append(tmp);
			} else {
				sb.append(tmp);
			}
		}
		return sb.toString();
	}

	public static String getIPAddress() {
		// Returns "" only when the privacy rule blocks the lookup. It returns null when there is
		// no connected network or no usable address, so callers must handle both.
		if (sPrivacyConstraint && !sAgreedPrivacy) {
			return "";
		}

		String ip = null;
		// The argument 1 only makes getNetworkInfo report DEVICE_NETWORK_TYPE. The active network
		// is returned either way.
		NetworkInfo info = IflyEnvironment.getNetworkInfo(1);
		Logging.i(TAG, "getIPAddress info=" + info);
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE || info.getType() == ConnectivityManager.TYPE_ETHERNET)
			{
				try {
					// For mobile or ethernet connections, the interfaces are scanned in the order
					// the system lists them. The first non-loopback IPv4 address found is
					// returned, and IPv6 addresses are skipped.
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
						 en.hasMoreElements(); ) {
						NetworkInterface networkInterface = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
							 enumIpAddress.hasMoreElements(); ) {
							InetAddress inetAddress = enumIpAddress.nextElement();
							if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
								ip = inetAddress.getHostAddress();
								InvokeCallback callback = sInvokeCallback;
								if (callback != null) {
									callback.onEvent(DEVICE_IP, ip);
								}
								return ip;
							}
						}
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				Logging.i(TAG, "getIPAddress TYPE IS TYPE_WIFI");
				WifiManager wifiManager = (WifiManager) IflyEnvironment.sContext
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiinfo = wifiManager.getConnectionInfo();
				// On Wi-Fi the address comes from WifiInfo as a packed int instead of from the
				// interface scan.
				ip = intIP2StringIP(wifiinfo.getIpAddress());
				InvokeCallback callback = sInvokeCallback;
				if(callback != null){
					callback.onEvent(DEVICE_IP,ip);
				}
				return ip;
			} else {
				Logging.i(TAG, "getIPAddress isConnected  TYPE IS UNKNOWN");
			}
		} else {
			Logging.i(TAG, "getIPAddress TYPE IS UNKNOWN");
		}
		return null;
	}

	private static String intIP2StringIP(int ip) {
		return (ip & 0xFF) + "." +
				((ip >> 8) & 0xFF) + "." +
				((ip >> 16) & 0xFF) + "." +
				(ip >> 24 & 0xFF);
	}

	/**
	 * 获取MacAddress
	 * @return mac地址
	 */
	public static String getMacAddress() {
		// Under the constraint the MAC is never read. Without it, the first non-empty value is
		// cached and reused.
		if (sPrivacyConstraint) {
			return "";
		}

		if (StringUtils.isEmpty(sMacAddress)) {
			WifiManager wifiMana = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMana.getConnectionInfo();
			if (wifiInfo != null) {
				sMacAddress = wifiInfo.getMacAddress();
				// When Wi-Fi gives no MAC, it falls back to the interface that owns the current
				// IP. The callback fires even if both sources come back empty.
				if (StringUtils.isEmpty(sMacAddress)) {
					sMacAddress = getLocalMacAddressFromIp();
				}
				InvokeCallback callback = sInvokeCallback;
				if (callback != null) {
					callback.onEvent(DEVICE_MAC, sMacAddress);
				}
			}
		}
		return sMacAddress;
	}


	/**
	 * Only this setter writes the GUID. The class never produces one itself, and the getter
	 * returns "" until it is set.
	 */
	public static void setGUID(String guid) {
    	sGUID = guid;
	}
	
	public static String getGUID() {
		return sGUID;
	}

	/**
	 * Only this setter writes the OAID, so getOaid returns null until it is called.
	 */
	public static void setOaid(String oaid) {
		sOaid = oaid;
	}

	public static String getOaid() {
		return sOaid;
	}
	
	public static String getNetSubName()
	{
		return NetworkUtils.getNetSubName();
	}

	public static boolean isScreenOn(Context context)
	{
		// The context must be non-null. The result comes straight from PowerManager.isScreenOn and
		// is not cached.
		if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn())
		{
			return true;
		}
		return false;
	}

	public static String getWorkDir()
	{
		// Creates the working folder under the external storage root if it is missing. The result
		// of mkdirs is not checked, so the path is returned even if creation failed.
		File file = new File(Environment.getExternalStorageDirectory(), "ReadAssistant");
		if (!file.exists())
		{
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	public static String getWorkSubDir(String subDir)
	{
		// Calls getWorkDir first, which ensures the parent exists, then creates the named
		// subfolder. mkdirs would also create any intermediate folders in subDir.
		File file = new File(getWorkDir(), subDir);
		if (!file.exists())
		{
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	private static final String TAG = "IflyEnvironment";

    /**
     * Set once by initEnvironment. Most getters dereference it without a null check.
     */
    private static Context sContext = null;

    /**
     * Holds only the fixed hardware part of the user agent, built on first use. The free memory
     * and ROM figures are appended per call and never stored here.
     */
    private static String mUserAgent = "";

    private static String sIMEI;

    private static String sAndroidId;

    private static String sProduct;

    private static String sModel;

    private static String sManufacturer;

    private static String sMacAddress;

    private static String sGUID = "";

    private static String sOaid;

    private static String sPackagePath;

    /**
     * Starts as true, so getters cache and identifiers stay hidden until
     * setPrivacyConstraint(false) is called.
     */
    private static boolean sPrivacyConstraint = true;

    /**
     * Starts as false. getAndroidId, getIPAddress and getSerialNumber return early on it while the
     * constraint is on.
     */
    private static boolean sAgreedPrivacy = false;
    
    private static String sBoard;
    private static String sBrand;
    private static String sFingerprint;

    private static String sOSVersionName;
    private static String sAppVersionName;
    private static String sCpuName;
    private static int sOSVersionCode = 0;
    private static int sAppVersionCode = 0;

    /**
     * Counts Build.getSerial attempts on Android 9 and above. A non-zero count stops
     * getSerialNumber from retrying under the constraint.
     */
    private static int sGetSnNumber = 0;

    private static int sScreenWidth = 0;

    private static int sScreenHeight = 0;

    private static int sScreenWidthByMetrics = 0;

    private static int sScreenHeightByMetrics = 0;

    private static float sScreenDensity = 0f;

    /**
     * Shared by all the screen getters. Once set it is never cleared, so the same Display is used
     * for the life of the process.
     */
    private static Display sDisplayObj;

    private static WindowManager mWindowManager;

    private static PackageManager mPackageManager;

    private static SimInfoManager mSimInfoManager;

    private static String sCpuInfo;

    private static String sDevice;

    private static String sIMSI;

    private static String sSimOperator;

    private static String sSimOperatorName;

    /**
     * Starts as "unknown", not null. getSerialNumber treats that value the same as empty when
     * deciding whether to look again.
     */
    private static String sSerial = "unknown";

    private static InvokeCallback sInvokeCallback;

}
