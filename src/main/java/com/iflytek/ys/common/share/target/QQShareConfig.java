/*
 * Names QQ share targets as "package:activity" strings and decides whether a given activity string
 * should be removed. needRemove answers true only when the QQ app is installed and the string is
 * in REMOVED_ACTIVITIES, which starts with the QZone publish activity.
 */
package com.iflytek.ys.common.share.target;

import android.content.Context;

import com.iflytek.ys.core.device.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class QQShareConfig {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static final String QZONE_TYPE = "qzone";
    public static final String FRIEND_TYPE = "friend";
    public static final String QQ_FRIEND_ACTIVITY = QQ_PACKAGE + ":" + FRIEND_TYPE;
    public static final String QQ_QZONE_ACTIVITY = QQ_PACKAGE + ":" + QZONE_TYPE;
    public static final String QZONE_PUBLISH_ACTIVITY = "com.qzone:com.qzonex.module.operation.ui.QZonePublishMoodActivity";
    public static final String QQ_JUMP_ACTIVITY = "com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity";

    public static List<String> REMOVED_ACTIVITIES = new ArrayList<>();

    static {
        REMOVED_ACTIVITIES.add(QZONE_PUBLISH_ACTIVITY);
    }

    /**
     * Example: with QQ absent, needRemove(ctx, QZONE_PUBLISH_ACTIVITY) is false, so the entry
     * stays.
     */
    public static boolean needRemove(Context ctx, String activity) {
        boolean installed = isQqInstalled(ctx);
        return installed && REMOVED_ACTIVITIES.contains(activity);
    }

    public static boolean isQqInstalled(Context ctx) {
        return PackageUtils.isPackageInstalled(ctx, QQ_PACKAGE);
    }
}
