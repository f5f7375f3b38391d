/*
 * Stores the app's version code in private SharedPreferences and later compares it with the
 * installed version code. It also tells whether the current process name ends in multidex. Typical
 * use is saveInstalledVersion after a step finishes and isInstalledVersionCurrent to see if it
 * must run again.
 */
package com.iflytek.ys.common.multidex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.iflytek.ys.core.bitmap.ProcessUtils;

public class MultiDexHelper {
    private static final String TAG = "MultiDexHelper";
    private static final String SHARED_PREF_NAME = "KEY_MULTI_DEX_SHARED_PREF";
    private static final String VERSION_CODE_KEY = "KEY_MULTI_DEX_INSTALL_VERSION_CODE";

    public static boolean isInstalledVersionCurrent(Context context){
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // -1 means nothing has been saved yet, while a failed lookup leaves versionCode at 0, so
        // both cases return false. For example, a saved 12 and a current 12 return true.
        int installVersion = sharedPref.getInt(VERSION_CODE_KEY, -1);
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "", e);
        }
        return installVersion == versionCode;
    }

    public static void saveInstalledVersion(Context context){
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "", e);
        }
        // A failed lookup leaves -1, so nothing is written and any earlier saved value stays.
        if(versionCode != -1){
            SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
            // commit writes synchronously, so the value is on disk before the method returns.
            sharedPref.edit().putInt(VERSION_CODE_KEY, versionCode).commit();
        }
    }

    public static boolean isMultiDexProcess(Context context){
        String processName = ProcessUtils.getCurrentProcessName(context);
        if(processName != null){
            // For example, a process named "app:multidex" matches; a null name returns false.
            return processName.endsWith("multidex");
        }
        return false;
    }
}
