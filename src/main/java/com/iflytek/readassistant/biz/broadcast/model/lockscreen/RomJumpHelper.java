/*
 * Picks the intent that opens this app's permission settings on the current device brand. A static
 * block builds a table, once at class load, of candidate activities per brand, in the order they
 * should be tried. getPermissionDetailIntent maps Build.MANUFACTURER to a table key with
 * getCorrectKey and returns the first candidate the package manager can resolve. Otherwise it
 * falls back to the standard application details settings screen, which every Android device
 * supports.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 锁屏时提示用户，跳转权限页辅助类
 */
public class RomJumpHelper {
    /**
     * The only category key in sJumpAdaption.
     */
    private static final String PERMISSION_DETAIL = "permission_detail";
    /**
     * Category, then brand key in lowercase, then candidate intents ordered by preference.
     */
    private static Map<String, Map<String, List<Intent>>> sJumpAdaption = new HashMap<>();
    private static Context sContext;

    static {
        // Must be set before the init methods below, because several of them read the package name
        // or package manager from it.
        sContext = ReadAssistantApp.getAppContext();

        Map<String, List<Intent>> permissionDetailIntents = new HashMap<>();
        sJumpAdaption.put(PERMISSION_DETAIL, permissionDetailIntents);

        // Each initializer writes only its own brand key, so their order does not matter. The
        // empty ones add no key, and those brands always get the default intent.
        initSmartisanPermissionDetailIntent(permissionDetailIntents);
        initCoolpadPermissionDetailIntent(permissionDetailIntents);
        initGioneePermissionDetailIntent(permissionDetailIntents);
        initHuaweiPermissionDetailIntent(permissionDetailIntents);
        initLeEcoPermissionDetailIntent(permissionDetailIntents);
        initLenovoPermissionDetailIntent(permissionDetailIntents);
        initLetvPermissionDetailIntent(permissionDetailIntents);
        initMeizuPermissionDetailIntent(permissionDetailIntents);
        initNubiaPermissionDetailIntent(permissionDetailIntents);
        initOppoPermissionDetailIntent(permissionDetailIntents);
        initQikuPermissionDetailIntent(permissionDetailIntents);
        initXiaolajiaoPermissionDetailIntent(permissionDetailIntents);
        initSumsungPermissionDetailIntent(permissionDetailIntents);
        initVivoPermissionDetailIntent(permissionDetailIntents);
        initXiaomiPermissionDetailIntent(permissionDetailIntents);
    }


    private static void initSumsungPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initCoolpadPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initGioneePermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initHuaweiPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initLeEcoPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initLenovoPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initLetvPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initMeizuPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
        List<Intent> meizuIntents = new ArrayList<>();
        Intent meizuAppSecActivityIntent = new Intent();
        meizuAppSecActivityIntent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        // Only this first Meizu candidate names the app's package; the second opens a screen
        // without it.
        meizuAppSecActivityIntent.putExtra("packageName", sContext.getPackageName());
        listAdd(meizuIntents, meizuAppSecActivityIntent);

        Intent meizuAppPermissionActivityIntent = new Intent();
        meizuAppPermissionActivityIntent.setClassName("com.meizu.safe", "com.meizu.safe.permission.AppPermissionActivity");
        listAdd(meizuIntents, meizuAppPermissionActivityIntent);

        permissionDetailIntents.put("meizu", meizuIntents);
    }

    private static void initNubiaPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    private static void initOppoPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
        List<Intent> oppoIntents = new ArrayList<>();
        Intent notificationCenterIntent = new Intent();
        // Oppo has a single candidate; if it does not resolve, the default intent is used.
        notificationCenterIntent.setClassName("com.coloros.notificationmanager", "com.coloros.notificationmanager.NotificationCenterActivity");
        listAdd(oppoIntents, notificationCenterIntent);
        permissionDetailIntents.put("oppo", oppoIntents);
    }

    private static void initQikuPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }

    /**
     * The explicit security center activities come first. Then come the launch intents of the same
     * packages, which getLaunchIntentForPackage returns as null when the package is not installed;
     * those are added only when present.
     */
    private static void initSmartisanPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
        List<Intent> smartisanIntents = new ArrayList<>();

        Intent smartisanNewIntent = new Intent();
        smartisanNewIntent.setClassName("com.smartisanos.securitycenter", "com.smartisanos.securitycenter.PackagesOverview");
        listAdd(smartisanIntents, smartisanNewIntent);

        Intent smartisanOldIntent = new Intent();
        smartisanOldIntent.setClassName("com.smartisanos.security", "com.smartisanos.security.PackagesOverview");
        listAdd(smartisanIntents, smartisanOldIntent);

        Intent smartisanOldLaunchIntent = sContext.getPackageManager().getLaunchIntentForPackage("com.smartisanos.security");
        if (smartisanOldLaunchIntent != null) {
            listAdd(smartisanIntents, smartisanOldLaunchIntent);
        }

        Intent smartisanNewLaunchIntent = sContext.getPackageManager().getLaunchIntentForPackage("com.smartisanos.securitycenter");
        if (smartisanNewLaunchIntent != null) {
            listAdd(smartisanIntents, smartisanNewLaunchIntent);
        }

        permissionDetailIntents.put("smartisan", smartisanIntents);
    }

    private static void initVivoPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
        List<Intent> vivoIntents = new ArrayList<>();

        // The Vivo permission manager is tried before the iQOO security app.
        Intent vivoSystemAppPermissionIntent = new Intent();
        vivoSystemAppPermissionIntent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
        listAdd(vivoIntents, vivoSystemAppPermissionIntent);

        Intent iqooIntent = new Intent();
        iqooIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        listAdd(vivoIntents, iqooIntent);

        permissionDetailIntents.put("vivo", vivoIntents);
    }

    /**
     * Four Xiaomi candidates are tried in this order. The first two name the app's package, and
     * the third passes the app's uid instead.
     */
    private static void initXiaomiPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
        List<Intent> xiaomiIntents = new ArrayList<>();

        Intent xiaomiPermissionsEditorIntent = new Intent();
        xiaomiPermissionsEditorIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        xiaomiPermissionsEditorIntent.putExtra("extra_pkgname", sContext.getPackageName());
        listAdd(xiaomiIntents, xiaomiPermissionsEditorIntent);

        Intent xiaomiAppPermissionsIntent = new Intent();
        xiaomiAppPermissionsIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        xiaomiAppPermissionsIntent.putExtra("extra_pkgname", sContext.getPackageName());
        listAdd(xiaomiIntents, xiaomiAppPermissionsIntent);

        Intent xiaomiAppPermissionsEditorIntent = new Intent();
        xiaomiAppPermissionsEditorIntent.setClassName("com.miui.securitycenter", "com.miui.securitycenter.permission.AppPermissionsEditor");
        try {
            xiaomiAppPermissionsEditorIntent.putExtra("extra_package_uid", sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).applicationInfo.uid);
        } catch (PackageManager.NameNotFoundException e) {
        }
        listAdd(xiaomiIntents, xiaomiAppPermissionsEditorIntent);

        Intent xiaomiMainIntent = new Intent();
        xiaomiMainIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.MainAcitivty");
        listAdd(xiaomiIntents, xiaomiMainIntent);
        permissionDetailIntents.put("xiaomi", xiaomiIntents);
    }

    private static void initXiaolajiaoPermissionDetailIntent(Map<String, List<Intent>> permissionDetailIntents) {
    }


    private static <T> void listAdd(List<T> list, T item) {
        list.add(item);
    }


    /**
     * 获取跳转权限详情页的Intent
     *
     * @return Intent 跳转Intent
     */
    public static Intent getPermissionDetailIntent() {
        Map<String, List<Intent>> permissionDetailIntents = sJumpAdaption.get(PERMISSION_DETAIL);
        if (permissionDetailIntents != null) {
            List<Intent> intents = permissionDetailIntents.get(getCorrectKey(Build.MANUFACTURER, permissionDetailIntents.keySet()));

            if (!ArrayUtils.isEmpty(intents)) {
                for (Intent intent : intents) {
                    // With MATCH_DEFAULT_ONLY, only activities that accept the default category
                    // count. A candidate whose app or activity is absent resolves to null and is
                    // skipped.
                    if (ReadAssistantApp.getAppContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        return intent;
                    }
                }
            }
        }
        return getDefaultIntent();
    }

    /**
     * 获取默认的跳转Intent， Android系统通用
     *
     * @return Intent 跳转Intent
     */
    public static Intent getDefaultIntent() {
        // Opens the system app details screen for this package, with the new-task flag already
        // set.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("package:" + sContext.getPackageName()));
    }

    /**
     * The match ignores case and trims the manufacturer. It tests whether a key contains the
     * manufacturer, not the other way round: "OPPO" matches "oppo", but a longer name such as
     * "Xiaomi Inc" would match no key. The keys come from a HashMap in no defined order, so when
     * several keys contain the name, which one wins is not fixed. A null result makes the map
     * lookup return null, and the caller then uses the default intent.
     */
    private static String getCorrectKey(String realBrandOfCurrentDevice, Set<String> availableBrandsOfJumpIntent) {
        if(TextUtils.isEmpty(realBrandOfCurrentDevice)){
            return null;
        }

        if(ArrayUtils.isEmpty(availableBrandsOfJumpIntent)){
            return null;
        }

        for(String brand : availableBrandsOfJumpIntent){
            if (TextUtils.isEmpty(brand)){
                continue;
            }
            if(brand.toLowerCase().contains(realBrandOfCurrentDevice.toLowerCase().trim())){
                return brand;
            }
        }
        return null;
    }
}
