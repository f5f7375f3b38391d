/*
 * Lazily collects and caches device and app facts: the Android ID, a device description string,
 * the screen size in the device's natural orientation and the app version name. One shared
 * instance keeps the application context from the first getInstance call, and contexts passed
 * later are ignored. Without a context, getScreenSize and getAppVersion return null, and
 * getAndroidId's lookup fails and is logged.
 */
package com.iflytek.account.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 获取App运行时相关信息
 *
 */
public class AppEnvironment {

    private static final String TAG = "AppEnvironment";
    private static final String EMPTY_STRING = "";
    private static AppEnvironment instance;
    private Context context;
    private String androidId = "";
    /**
     * A static cache; the local StringBuilder in getDeviceInfo shadows it, which is why the
     * assignment there names the class.
     */
    private static String deviceInfo;
    private String appVersion;

    public static synchronized AppEnvironment getInstance(Context context) {
        if (instance == null) {
            instance = new AppEnvironment(context);
        }

        return instance;
    }

    private AppEnvironment(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 获取AndroidID
     *
     * @return
     */
    public String getAndroidId() {
        // Only a non-empty ID is cached; a null or empty result is looked up again on the next
        // call.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                AccountLogger.printException(e);
            }
        }

        return androidId;
    }

    /**
     * 获取当前设备信息
     *
     * @return
     */
    public String getDeviceInfo() {
        if (TextUtils.isEmpty(deviceInfo)) {
            StringBuilder deviceInfo = new StringBuilder();
            // Builds MANUFACTURER|MODEL|PRODUCT|ANDROID<release>|<short>*<long>, where any Build
            // field that cannot be read contributes EMPTY_STRING.
            deviceInfo.append(getBuildField("MANUFACTURER")) // 制造商
                    .append("|")
                    .append(getBuildField("MODEL")) // 手机型号
                    .append("|")
                    .append(getBuildField("PRODUCT")) // 机器名
                    .append("|")
                    .append("ANDROID").append(Build.VERSION.RELEASE) // 操作系统
                    .append("|");

            int[] screenSize = getScreenSize();
            int width = 0;
            int height = 0;
            if (screenSize != null) {
                width = screenSize[0];
                height = screenSize[1];
            }

            // The smaller side goes first, so 1080x2340 and 2340x1080 both give "1080*2340"; with
            // no context both sides are 0, giving "0*0".
            if (width < height) {
                String temp = width + "*" + height;
                deviceInfo.append(temp);
            } else {
                String temp = height + "*" + width;
                deviceInfo.append(temp);
            }

            AppEnvironment.deviceInfo = deviceInfo.toString();
        }

        // Outside the if block the local variable is out of scope, so this returns the static
        // cache.
        return deviceInfo;
    }

    /**
     * 获取当前设备屏幕大小
     *
     * @return int[width, height]
     */
    public int[] getScreenSize() {
        if (context == null) {
            return null;
        }
        int[] result = new int[2];

        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            int realWidth = 0;
            int realHeight = 0;

            Point p = new Point();
            // getRealSize (API 17+) includes the system bars; getSize (API 13+) and the older
            // getWidth/getHeight report only the area available to the app.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(p);
                realWidth = p.x;
                realHeight = p.y;
            } else if (Build.VERSION.SDK_INT >= 13) {
                display.getSize(p);
                realWidth = p.x;
                realHeight = p.y;
            } else {
                realWidth = display.getWidth();
                realHeight = display.getHeight();
            }

            // Swapping at 90° and 270° gives the natural-orientation size: a portrait phone held
            // sideways that reports 2340x1080 gives [1080, 2340].
            result[0] = pickWidth(rotation, realWidth, realHeight);
            result[1] = pickHeight(rotation, realWidth, realHeight);

        } catch (Exception e) {
            // 异常则以显示屏尺寸代替
            if (context.getResources() != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                result[0] = dm.widthPixels;
                result[1] = dm.heightPixels;
            }
        }

        return result;
    }

    /**
     * 返回应用版本
     *
     * @return
     */
    public String getAppVersion() {
        if (context == null) {
            return null;
        }

        // Cached only when non-empty, so a failed lookup is tried again on the next call.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = loadAppVersion();
        }

        return appVersion;
    }

    private String loadAppVersion() {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 128);
            version = packageInfo.versionName;
        } catch (Exception e) {
            AccountLogger.printException(e);
        }

        return version;
    }

    /**
     * 获取Build字段信息
     *
     * @param name
     * @return
     */
    private String getBuildField(String name) {
        try {
            Field field = Build.class.getField(name);
            Build build = new Build();

            if (field != null) {
                // getField finds public fields only; any failure, including a null field value,
                // falls through to EMPTY_STRING.
                return field.get(build).toString();
            }
        } catch (Exception ignored) {
        }

        return EMPTY_STRING;
    }

    private static int pickWidth(int rotation, int realWidth, int realHeight) {
        // ROTATION_0 and ROTATION_180 keep the reported sides, while 90 and 270 swap them.
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return realWidth;
        } else {
            return realHeight;
        }
    }

    private static int pickHeight(int rotation, int realWidth, int realHeight) {
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            return realHeight;
        } else {
            return realWidth;
        }
    }

}
