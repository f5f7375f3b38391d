/*
 * Holds Weibo package and share-key constants, finds an icon for whichever Weibo client is
 * installed, and checks installation through the Weibo SDK. sRemoveKeys lists three package:class
 * keys of Weibo composer activities, two under the main package and one under the g3 package.
 */
package com.iflytek.ys.common.share.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.iflytek.ys.core.device.PackageUtils;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WeiboShareUtils {

    public static final String WB_PACKAGE_NAME = "com.sina.weibo";
    public static final String WB_PACKAGE_NAME_G3 = "com.sina.weibog3";
    public static final String WB_VIRTUAL_CLASS_NAME = "weibo";
    public static final String WB_VIRTUAL_ADAPTER_KEY = WB_PACKAGE_NAME + ":" + WB_VIRTUAL_CLASS_NAME;
    private static final int WB_MULTI_SHARE_VERSION = 10351;
    public static final String WB_REMOVE_KEY1 = WB_PACKAGE_NAME + ":com.sina.weibo.EditActivity";
    public static final String WB_REMOVE_KEY2 = WB_PACKAGE_NAME + ":com.sina.weibo.composerinde.ComposerDispatchActivity";
    public static final String WB_REMOVE_KEY3 = WB_PACKAGE_NAME_G3 + ":com.sina.weibo.ComposerDispatchActivity";

    public static List<String> sRemoveKeys = new ArrayList<String>();

    static {
        sRemoveKeys.add(WB_REMOVE_KEY1);
        sRemoveKeys.add(WB_REMOVE_KEY2);
        sRemoveKeys.add(WB_REMOVE_KEY3);
    }

    public static Drawable getWeiboIcon(Context context ){
		// The main package is checked first, so if both clients are installed the main client's
		// icon is returned. The method returns null when neither package is installed.
		if (PackageUtils.isPackageInstalled(context, WB_PACKAGE_NAME)){
			return PackageUtils.getAppIcon(context, WB_PACKAGE_NAME);
		}else if ( PackageUtils.isPackageInstalled(context, WB_PACKAGE_NAME_G3)){
			return PackageUtils.getAppIcon(context, WB_PACKAGE_NAME_G3);
		}
		return null;
	}

    public static boolean isWeiboInstalled(Context context){
        // Creates a new IWBAPI on every call instead of reusing a handler.
        return WBAPIFactory.createWBAPI(context).isWBAppInstalled();

    }

}
