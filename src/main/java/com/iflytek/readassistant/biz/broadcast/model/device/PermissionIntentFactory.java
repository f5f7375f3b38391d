/*
 * Builds per-vendor lists of candidate intents for a phone's permission or security-center screen
 * and picks the first one the device can open. The static initializer fills one inner map, stored
 * under the permission_detail key, with intent lists keyed by lowercase vendor name. Each add
 * method appends its intents in the order they should be tried. getPermissionIntent matches
 * Build.MANUFACTURER against those keys, walks the matching list and returns the first intent that
 * resolves to an activity. Otherwise it falls back to the system app-details page for this
 * package. All state is static and built once when the class loads.
 */
package com.iflytek.readassistant.biz.broadcast.model.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionIntentFactory {
    private static final String PERMISSION_DETAIL_KEY = "permission_detail";
    /**
     * Outer map keyed by lookup category; only the permission_detail entry is created, and its
     * inner map goes from vendor key to intents in priority order.
     */
    private static Map<String, Map<String, List<Intent>>> intentsByManufacturer = new HashMap();
    /**
     * Read once at class load; because it is declared before the static block, it is assigned
     * before the add methods that use it run.
     */
    private static Context context = ReadAssistantApp.getAppContext();

    /**
     * Registers two candidates under vivo: the permission manager screen first, then the iqoo
     * security app's main screen.
     */
    private static void addVivoIntents(Map<String, List<Intent>> intents) {
        List<Intent> vivoIntents = new ArrayList();
        Intent intent = new Intent();
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity" +
                ".PurviewTabActivity");
        addIntent(vivoIntents, intent);
        intent = new Intent();
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        addIntent(vivoIntents, intent);
        intents.put("vivo", vivoIntents);
    }

    private static void addMeizuIntents(Map<String, List<Intent>> intents) {
        List<Intent> meizuIntents = new ArrayList();
        Intent intent = new Intent();
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        // The first Meizu screen receives this app's package name as an extra; the second is added
        // without it.
        intent.putExtra("packageName", context.getPackageName());
        addIntent(meizuIntents, intent);
        intent = new Intent();
        intent.setClassName("com.meizu.safe", "com.meizu.safe.permission.AppPermissionActivity");
        addIntent(meizuIntents, intent);
        intents.put("meizu", meizuIntents);
    }

    /**
     * Four MIUI security-center candidates, tried in the order they are added; the first two
     * receive this app's package name under extra_pkgname.
     */
    private static void addXiaomiIntents(Map<String, List<Intent>> intents) {
        List<Intent> xiaomiIntents = new ArrayList();
        Intent intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions" +
                ".PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        addIntent(xiaomiIntents, intent);
        intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions" +
                ".AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        addIntent(xiaomiIntents, intent);
        intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.securitycenter.permission" +
                ".AppPermissionsEditor");

        // The third candidate takes this app's uid instead. If package info can't be found, the
        // exception is swallowed and the intent is still added, only without the uid extra.
        try {
            intent.putExtra("extra_package_uid", context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).applicationInfo.uid);
        } catch (PackageManager.NameNotFoundException e) {
        }

        addIntent(xiaomiIntents, intent);
        intent = new Intent();
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.MainAcitivty");
        addIntent(xiaomiIntents, intent);
        intents.put("xiaomi", xiaomiIntents);
    }

    /**
     * Both fixed class names are always added. Each security app's own launch intent is appended
     * only when the package manager returns one, which is null when that package or its launcher
     * activity is absent.
     */
    private static void addSmartisanIntents(Map<String, List<Intent>> intents) {
        List<Intent> smartisanIntents = new ArrayList();
        Intent intent = new Intent();
        intent.setClassName("com.smartisanos.securitycenter", "com.smartisanos.securitycenter" +
                ".PackagesOverview");
        addIntent(smartisanIntents, intent);
        intent = new Intent();
        intent.setClassName("com.smartisanos.security", "com.smartisanos.security" +
                ".PackagesOverview");
        addIntent(smartisanIntents, intent);
        Intent newIntent = context.getPackageManager().getLaunchIntentForPackage
                ("com.smartisanos.security");
        if (newIntent != null) {
            addIntent(smartisanIntents, newIntent);
        }

        newIntent = context.getPackageManager().getLaunchIntentForPackage
                ("com.smartisanos.securitycenter");
        if (newIntent != null) {
            addIntent(smartisanIntents, newIntent);
        }

        intents.put("smartisan", smartisanIntents);
    }

    private static void addTenthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addNinthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addEighthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addSeventhPlaceholderIntents(Map<String, List<Intent>> intents) {
    }
    private static void addSixthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addFifthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addFourthPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addThirdPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    private static void addSecondPlaceholderIntents(Map<String, List<Intent>> intents) {
    }
    private static void addFirstPlaceholderIntents(Map<String, List<Intent>> intents) {
    }

    /**
     * Oppo has a single candidate, the ColorOS notification center screen.
     */
    private static void addOppoIntents(Map<String, List<Intent>> intents) {
        List<Intent> oppoIntents = new ArrayList();
        Intent intent = new Intent();
        intent.setClassName("com.coloros.notificationmanager", "com.coloros.notificationmanager" +
                ".NotificationCenterActivity");
        addIntent(oppoIntents, intent);
        intents.put("oppo", oppoIntents);
    }

    /**
     * Fallback used whenever no vendor screen applies: the system application-details settings
     * page for this package, built with a raw flag value and a package: URI.
     */
    public static Intent getAppDetailsIntent() {
        return (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).addFlags(268435456)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }

    public static Intent getPermissionIntent() {
        // If the category map is missing, or nothing in the vendor list resolves, control drops
        // through to the app-details fallback.
        if (intentsByManufacturer.containsKey("permission_detail")) {
            Map<String, List<Intent>> intentsByVendor = (Map) intentsByManufacturer.get
                    ("permission_detail");
            // Example: MANUFACTURER "Xiaomi" lowercases to xiaomi, which the xiaomi key contains,
            // so its four intents are tried. An unmatched vendor yields a null key, and get(null)
            // on this HashMap returns null because no null key is ever stored.
            String key = findMatchingManufacturer(Build.MANUFACTURER, intentsByVendor.keySet());
            List<Intent> intents = (List) intentsByVendor.get(key);
            if (!CollectionUtils.isEmpty(intents)) {
                Iterator iterator = intents.iterator();

                while (iterator.hasNext()) {
                    Intent intent = (Intent) iterator.next();
                    // List order is priority: the first intent the package manager can resolve to
                    // an activity is returned, so a screen not present on this device is skipped.
                    if (ReadAssistantApp.getAppContext().getPackageManager().resolveActivity
                            (intent, 65536) != null) {
                        return intent;
                    }
                }
            }
        }

        return getAppDetailsIntent();
    }

    private static <T> void addIntent(List<T> intents, T target) {
        intents.add(target);
    }

    /**
     * Returns the first key found that contains the target, comparing case-insensitively with the
     * target trimmed. It returns null for an empty target, an empty key set, or no match.
     */
    private static String findMatchingManufacturer(String targetManufacturer,
                                                   Set<String> manufacturers) {
        if (TextUtils.isEmpty(targetManufacturer)) {
            return null;
        } else if (CollectionUtils.isEmpty(manufacturers)) {
            return null;
        } else {
            Iterator iterator = manufacturers.iterator();

            String manufacturer;
            // Keys are pulled until one is non-empty and contains the target. Only the key must
            // contain the target, so "Xiaomi Inc" would not match xiaomi. HashMap order is
            // unspecified, so when several keys match, which one comes back is not fixed.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                manufacturer = (String) iterator.next();
            } while (TextUtils.isEmpty(manufacturer) || !manufacturer.toLowerCase().contains
                    (targetManufacturer.toLowerCase().trim()));

            return manufacturer;
        }
    }

    static {
        // The inner map must exist first, since every add call below fetches it by the same key
        // and would otherwise receive null. Call order does not change lookups, because each
        // vendor method puts under its own key.
        intentsByManufacturer.put("permission_detail", new HashMap());
        addSmartisanIntents((Map) intentsByManufacturer.get("permission_detail"));
        addFirstPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addSecondPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addThirdPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addFourthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addFifthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addSixthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addMeizuIntents((Map) intentsByManufacturer.get("permission_detail"));
        addSeventhPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addOppoIntents((Map) intentsByManufacturer.get("permission_detail"));
        addEighthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addNinthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addTenthPlaceholderIntents((Map) intentsByManufacturer.get("permission_detail"));
        addVivoIntents((Map) intentsByManufacturer.get("permission_detail"));
        addXiaomiIntents((Map) intentsByManufacturer.get("permission_detail"));
    }
}
