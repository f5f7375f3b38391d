/*
 * Handles cutouts on EMUI devices by calling Huawei system classes through reflection. Detection
 * and notch size come from static methods of HwNotchSizeUtil. Window opt-in wraps the window's
 * layout params in LayoutParamsEx and adds notchSupportFlag through addHwFlags. Each reflective
 * failure is logged and leaves a fallback value: false, an all-zero Rect, or no change.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

class HuaweiCutoutHelper implements CutoutHelper {
    private static final String TAG = "HuaweiCutoutHelper";
    /**
     * 刘海屏全屏显示FLAG
     */
    private static final int notchSupportFlag = 0x00010000;


    @Override
    public boolean hasCutout(Activity activity) {
        if(activity == null) {
            return false;
        }
        boolean hasCut = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is static, so the class object passed as receiver is ignored by
            // invoke.
            hasCut = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "hasCutout()| error happened", e);
        }
        return hasCut;
    }

    @Override
    public Rect getSafeInsets(Activity activity) {
        if(activity == null) {
            return null;
        }
        // The Rect is created before the try, so a failed lookup returns an all-zero Rect rather
        // than null, unlike CommonCutoutHelper.
        Rect r = new Rect();
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            int[] ret =  (int[]) get.invoke(HwNotchSizeUtil);
            // Only the second array element is used, as the top inset; for example, a second value
            // of 80 gives top 80. An array shorter than two throws, and the Rect stays zero.
            r.top = ret[1];
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getSafeInsets()| error happened", e);
        }
        return r;
    }

    @Override
    public void supportCutout(Activity activity) {
        if(activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        try {
            //通过华为扩展类LayoutParamsEx添加刘海屏全屏显示FLAG
            Class<?> mLayoutParamExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            // The wrapper is built around the params object that window.getAttributes returned
            // above.
            Constructor<?> mLayoutParamExClsConstructor  = mLayoutParamExCls.getConstructor(WindowManager.LayoutParams.class);
            Object mLayoutParamExObj = mLayoutParamExClsConstructor.newInstance(params);
            Method addHwFlagsMethod = mLayoutParamExCls.getMethod("addHwFlags",int.class);
            addHwFlagsMethod.invoke(mLayoutParamExObj,notchSupportFlag);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "supportCutout()| error happened", e);
        }
    }
}
