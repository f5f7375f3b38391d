/*
 * Names Weibo share targets, including the separate weibog3 package, and answers install and icon
 * queries. REMOVED_ACTIVITIES lists three composer and edit activities as "package:class" strings.
 */
package com.iflytek.ys.common.share.target;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.iflytek.ys.core.device.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareConfig {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String WEIBO_G3_PACKAGE = "com.sina.weibog3";

    public static final String WEIBO_TYPE = "weibo";
    public static final String WEIBO_SHARE_ACTIVITY = WEIBO_PACKAGE + ":" + WEIBO_TYPE;
    public static final String EDIT_ACTIVITY = "com.sina.weibo:com.sina.weibo.EditActivity";
    public static final String COMPOSER_ACTIVITY = "com.sina.weibo:com.sina.weibo.composerinde.ComposerDispatchActivity";
    public static final String G3_COMPOSER_ACTIVITY = "com.sina.weibog3:com.sina.weibo.ComposerDispatchActivity";

    private static final int WEIBO_REQUEST_CODE = 10351;

    public static List<String> REMOVED_ACTIVITIES = new ArrayList<>();

    static {
        REMOVED_ACTIVITIES.add(EDIT_ACTIVITY);
        REMOVED_ACTIVITIES.add(COMPOSER_ACTIVITY);
        REMOVED_ACTIVITIES.add(G3_COMPOSER_ACTIVITY);
    }

    /**
     * Checks the main Weibo package first and falls back to the weibog3 package; returns null when
     * neither is installed.
     */
    public static Drawable getWeiboIcon(Context ctx) {
        if (PackageUtils.isPackageInstalled(ctx, WeiboShareConfig.WEIBO_PACKAGE)) {
            return PackageUtils.getAppIcon(ctx, WeiboShareConfig.WEIBO_PACKAGE);
        }
        if (PackageUtils.isPackageInstalled(ctx, WeiboShareConfig.WEIBO_G3_PACKAGE)) {
            return PackageUtils.getAppIcon(ctx, WeiboShareConfig.WEIBO_G3_PACKAGE);
        }
        return null;
    }

    /**
     * Asks the Weibo SDK, not PackageUtils as getWeiboIcon does, and creates a new IWBAPI on every
     * call.
     */
    public static boolean isWeiboInstalled(Context ctx) {
        return com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(ctx).isWBAppInstalled();
    }
}
