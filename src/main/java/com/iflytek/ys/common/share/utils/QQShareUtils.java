/*
 * Names QQ and Qzone share targets as package:class keys and decides which system share entries to
 * drop. needRemove drops an entry only when QQ is installed and its key is in sRemoveKeys, which
 * by default holds just the Qzone mood activity key.
 */
package com.iflytek.ys.common.share.utils;

import android.content.Context;

import com.iflytek.ys.core.device.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class QQShareUtils {
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String VIRTUAL_QQ_FRIEND_CLASS_NAME = "friend";
    public static final String VIRTUAL_QZONE_CLASS_NAME = "qzone";
    /**
     * A virtual key puts a pseudo class name after the package, for example
     * "com.tencent.mobileqq:friend".
     */
    public static final String QQ_VIRTUAL_FRIEND_ADAPTER_KEY = QQ_PACKAGE_NAME + ":" + VIRTUAL_QQ_FRIEND_CLASS_NAME;
    public static final String QQ_TO_QZONE_VIRTUAL_ADAPTER_KEY = QQ_PACKAGE_NAME + ":" + VIRTUAL_QZONE_CLASS_NAME;
    public static final String QQ_REMOVE_KEY = QQ_PACKAGE_NAME + ":com.tencent.mobileqq.activity.JumpActivity";
    public static final String QZONE_ADAPTER_KEY = "com.qzone:com.qzonex.module.operation.ui.QZonePublishMoodActivity";
    
    /**
     * The list is public and mutable, so other code can add keys, and contains compares whole
     * strings.
     */
    public static List<String> sRemoveKeys = new ArrayList<String>();
    static{
        sRemoveKeys.add(QZONE_ADAPTER_KEY);
    }

    public static boolean needRemove(Context context, String key) {
        return isQQInstalled(context) && sRemoveKeys.contains(key);
    }
    
    public static boolean isQQInstalled(Context context) {
        return PackageUtils.isPackageInstalled(context, QQ_PACKAGE_NAME);
    }
    
}
