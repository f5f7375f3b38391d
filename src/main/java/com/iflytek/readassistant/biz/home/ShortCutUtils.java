/*
 * Builds launcher install and uninstall shortcut intents and broadcasts them, and queries the home
 * launcher's favorites content provider to check whether shortcuts already exist. The add and
 * remove methods wrap a MAIN-action intent for the given component inside a launcher broadcast;
 * addAppShortCut sends one only while a stored flag is unset. Lookups go through getFavoritesUri,
 * which finds the provider authority by scanning installed packages for a provider guarded by a
 * launcher READ_SETTINGS permission and caches that result in a static field. When no provider is
 * found, it falls back to a launcher settings authority chosen by SDK level.
 */
package com.iflytek.readassistant.biz.home;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Iterator;
import java.util.List;

/**
 * 快捷方式管理工具（桌面添加图标）
 */

public final class ShortCutUtils {
    private static final String TAG = "ShortCutUtils";

    /**
     * Throws, so the class cannot be instantiated even through reflection; all of its members are
     * static.
     */
    private ShortCutUtils() {
        throw new RuntimeException("SHOULD not initialize");
    }

    // 添加桌面快捷方式，桌面显示焦点
    private static final String EXTRA_SHORTCUT_FOCUS = "SHORTCUT_FOCUS";
    // 添加方式
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    // 删除操作
    private static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    /**
     * Authority cached by getReadSettingsAuthority, shared by all callers; while the lookup keeps
     * returning empty it stays unset, and the scan is repeated on the next call.
     */
    private static String readSettingsAuthority = null;

    private static final String[] PROJECTION_COLUMNS = {
            "title",
            "iconResource"};

    /**
     * Builds the target intent the same way addShortCutWithFocus does without focus text, so the
     * uninstall request describes the same name and MAIN-action component as that install.
     */
    public static void removeShortCut(Context ctx, String packageName, String className, String shortcutName) {
        Intent shortcutIntent = new Intent(ACTION_UNINSTALL_SHORTCUT);

        // 快捷方式的标题
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        Intent func = new Intent();
        ComponentName component = new ComponentName(packageName,
                className);
        Intent shortcutIntentFunc = func.setComponent(component).setAction(Intent.ACTION_MAIN);
        // 快捷方式的动作
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntentFunc);
        ctx.sendBroadcast(shortcutIntent);

        SdkLog.debug(TAG, "deleteShortCut: " + shortcutName);
    }


    /**
     * 为程序创建桌面快捷方式
     */
    public static void addShortCut(Context ctx, String packageName, String className, String shortcutName,
                                   Intent.ShortcutIconResource resource) {
        // Passes null focus text, so no focus extra is put on the target intent.
        ShortCutUtils.addShortCutWithFocus(ctx, packageName, className, shortcutName, resource, null);
    }

    /**
     * 为程序快捷方式创建桌面快捷方式同时设置焦点
     */
    public static void addShortCutWithFocus(Context ctx, String packageName, String className, String shortcutName,
                                            Intent.ShortcutIconResource resource, String focusText) {
        Intent shortcutIntent = new Intent(ACTION_INSTALL_SHORTCUT);

        // 快捷方式的标题
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        Intent func = new Intent();
        ComponentName component = new ComponentName(packageName, className);
        Intent shortcutIntentFunc = func.setComponent(component).setAction(Intent.ACTION_MAIN);

        // Null or empty focus text adds nothing, which leaves the target intent identical to one
        // built without focus.
        if (!TextUtils.isEmpty(focusText)) {
            shortcutIntentFunc.putExtra(EXTRA_SHORTCUT_FOCUS, focusText);
        }

        // 快捷方式的动作
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntentFunc);

        // 快捷方式的图标
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, resource);
        // 不允许重复创建
        shortcutIntent.putExtra("duplicate", false);
        // The broadcast returns no result from the launcher, so this method cannot tell whether a
        // shortcut was created.
        ctx.sendBroadcast(shortcutIntent);

        SdkLog.debug(TAG, "addShortCutToDesktop: " + shortcutName);
    }

    /**
     * 为程序创建桌面快捷方式
     */
    public static void addShortCutWithoutFocus(Context ctx, String packageName, String className, String shortcutName,
                                               Intent.ShortcutIconResource resource) {
        Intent shortcutIntent = new Intent(ACTION_INSTALL_SHORTCUT);

        // 快捷方式的标题
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        ComponentName component = new ComponentName(packageName, className);
        // Builds the same MAIN-action component intent as the focus variant, in one expression,
        // and it never carries the focus extra.
        shortcutIntent.putExtra(
                Intent.EXTRA_SHORTCUT_INTENT,
                new Intent(Intent.ACTION_MAIN).setComponent(component));

        // 快捷方式的图标
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, resource);
        // 不允许重复创建
        shortcutIntent.putExtra("duplicate", false);
        ctx.sendBroadcast(shortcutIntent);

        SdkLog.debug(TAG, "addShortCutToDesktop: " + shortcutName);
    }

    //显示标识键，只创建一次快捷方式。如果需要多次创建快捷方式，这里需要传入不同的key
    public static final String ADD_SHORTCUT_KEY = "key_add_shortcut";
    /**
     * Stored flag that is set after the app shortcut broadcast; addAppShortCut reads it to skip
     * later calls.
     */
    public static final String ADD_SHORTCUT_APP_KEY = "key_add_shortcut_app";

    public static void addAppShortCut(Context context) {

        try {

            // A null context or a flag that is already true ends the call, so once the flag is set
            // no further broadcast is sent.
            if (context == null || FlySettings.getSettings().getBoolean(ADD_SHORTCUT_APP_KEY)) {
                return;
            }

            SdkLog.debug(TAG, "addAppShortCut");

            // The shortcut targets JumpActivity in this package, so tapping it runs the privacy or
            // splash forwarding.
            addShortCutWithoutFocus(context, context.getPackageName(), JumpActivity.class.getName(),
                    context.getString(R.string.readassistant_app),
                    Intent.ShortcutIconResource.fromContext(context, R.drawable.ra_ic_app_logo));

            // Set only after the broadcast call returns; if anything above throws, the flag stays
            // false and a later call tries again.
            FlySettings.getSettings().setBoolean(ADD_SHORTCUT_APP_KEY, true);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so callers never receive an exception.
            SdkLog.error(TAG, "", e);
        }

    }

    public static void init(Context context) {
    }

    /**
     * Matches by title only, so any shortcut with this name counts whatever its target; a null
     * cursor, an empty result or any query exception all give false.
     */
    public static boolean hasShortCut(Context ctx, String shortcutName) {
        boolean flag = false;
        try {
            ContentResolver localContentResolver = ctx.getContentResolver();
            Cursor localCursor = localContentResolver.query(getFavoritesUri(ctx),
                    new String[]{"title"},
                    "title=? ",
                    new String[]{shortcutName},
                    null);

            if (localCursor != null && (localCursor.getCount() > 0)) {
                flag = true;
            }

            if (localCursor != null && !localCursor.isClosed()) {
                localCursor.close();
            }

        } catch (Exception e) {
            SdkLog.error(TAG, "", e);
            flag = false;
        }

        return flag;
    }


    /**
     * 必须有相同的title和intent才算存在(针对跳转actvity一致，但启动模式及启动数据带的内容不一致，仍然要支持多个)
     */
    public static boolean hasShortCutWithIntent(Context ctx, String shortcutName, Intent intent) {
        boolean flag = false;
        Cursor localCursor = null;

        try {
            ContentResolver localContentResolver = ctx.getContentResolver();
            // The intent is compared by its toUri(0) string, so the stored intent must serialize
            // to exactly the same text, extras included, to match.
            localCursor = localContentResolver.query(getFavoritesUri(ctx),
                    new String[]{"title", "intent"},
                    "title=?  and intent=?",
                    new String[]{shortcutName, intent.toUri(0)},
                    null);

            if (localCursor != null && (localCursor.getCount() > 0)) {
                flag = true;
            }

        } catch (Exception e) {
            SdkLog.error(TAG, "", e);
        } finally {
            // The finally block closes the cursor on both the success path and the exception path.
            if (localCursor != null && !localCursor.isClosed()) {
                localCursor.close();
            }
        }

        return flag;
    }

    /**
     * 打印桌面快捷方式表中的所有字段
     */
    public static void dumpShortCuts(Context ctx) {

        Cursor cursor = null;

        try {
            // A null projection returns every column; each row's columns are logged one at a time,
            // with a blank debug line after each value.
            cursor = ctx.getContentResolver().query(getFavoritesUri(ctx),
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        SdkLog.debug(TAG, " COLUMN NAME = " + cursor.getColumnName(i) + " COLUMN VALUE = " + cursor.getString(i));
                        SdkLog.debug(TAG, "\n");
                    }
                    cursor.moveToNext();

                }
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    private static Uri getFavoritesUri(Context pContext) {
        StringBuilder localStringBuilder = new StringBuilder();
        String str1 = getReadSettingsAuthority(pContext);
        if ((str1 == null) || (str1.trim().equals(""))) {
            // If getHomePackageName returns empty, the permission searched for is just
            // ".permission.READ_SETTINGS".
            str1 = findProviderAuthority(pContext, getHomePackageName(pContext) + ".permission.READ_SETTINGS");
        }

        localStringBuilder.append("content://");
        if (TextUtils.isEmpty(str1)) {

            // SDK levels below 8 use launcher, 8 through 18 use launcher2, and 19 and above use
            // launcher3.
            if (Build.VERSION.SDK_INT < 8) {
                localStringBuilder.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < 19) {
                localStringBuilder.append("com.android.launcher2.settings");
            } else {
                localStringBuilder.append("com.android.launcher3.settings");
            }
        } else {
            localStringBuilder.append(str1);
        }


        localStringBuilder.append("/");
        localStringBuilder.append("favorites?notify=true");

        return Uri.parse(localStringBuilder.toString());
    }


    /**
     * Resolves the default HOME activity; returns an empty string when none resolves or when it
     * belongs to the "android" system package rather than a launcher app.
     */
    private static String getHomePackageName(Context context) {
        String homePackageName = "";
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                return homePackageName;
            }

            homePackageName = resolveInfo.activityInfo.packageName;
        }

        return homePackageName;
    }

    /**
     * Only a non-empty result stays cached; an empty lookup is repeated on the next call.
     */
    private static String getReadSettingsAuthority(Context pContext) {
        if (TextUtils.isEmpty(readSettingsAuthority)) {
            String permission = "com.android.launcher.permission.READ_SETTINGS";
            readSettingsAuthority = findProviderAuthority(pContext, permission);
        }
        return readSettingsAuthority;
    }

    /**
     * Returns the authority of the first provider, in package-list order, whose read or write
     * permission equals the given one; returns an empty string when the permission is empty,
     * nothing matches, the list is null, or the scan throws.
     */
    private static String findProviderAuthority(Context pContext, String pPermission) {
        if (TextUtils.isEmpty(pPermission)) {
            return "";
        }

        try {
            PackageManager pm = pContext.getPackageManager();

            List<PackageInfo> packages = pm.getInstalledPackages(8);
            if (packages == null) {
                return "";
            }

            Iterator iterator = packages.iterator();
            while (iterator.hasNext()) {
                PackageInfo packInfo = (PackageInfo) iterator.next();
                ProviderInfo[] providers = packInfo.providers;
                // Packages that have no providers, or whose provider data was not loaded, are
                // skipped.
                if (providers == null) {
                    continue;
                }
                for (ProviderInfo provider : providers) {
                    if (pPermission.equals(provider.readPermission) || pPermission.equals(provider.writePermission)) {
                        return provider.authority;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
