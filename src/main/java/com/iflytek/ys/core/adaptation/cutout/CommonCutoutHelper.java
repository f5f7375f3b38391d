/*
 * Reads cutout safe insets from the platform DisplayCutout API, which needs API 28 or higher. It
 * derives cutout presence from the top inset. It also opts a window into drawing into the
 * short-edge cutout area.
 */
package com.iflytek.ys.core.adaptation.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.iflytek.ys.core.log.SdkLog;

@RequiresApi(api = Build.VERSION_CODES.P)
class CommonCutoutHelper implements CutoutHelper {
    private static final String TAG = "CommonCutoutHelper";
    @Override
    public boolean hasCutout(Activity activity) {
        boolean hasCut = false;
        Rect rect = getSafeInsets(activity);
        if (rect != null) {
            // A cutout counts only when the top inset is positive. For example, insets (0, 80, 0,
            // 0) give true, while a cutout on the side only gives false.
            hasCut = Float.compare(rect.top, 0) > 0;
        }
        return hasCut;
    }

    /**
     * 返回各边的安全区域；普通屏或获取失败时返回null
     */
    @Override
    public Rect getSafeInsets(Activity activity) {
        if (activity == null) return null;
        DisplayCutout cutout = null;
        try {
            // A failure here throws and is caught below, so the method returns null. That covers a
            // view with no root insets yet and the null cutout of a plain screen.
            WindowInsets insets = activity.findViewById(Window.ID_ANDROID_CONTENT).getRootWindowInsets();
            cutout = insets.getDisplayCutout();
            //可能返回null
            Rect r = new Rect();
            r.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
            return r;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getSafeInsets()| error happened", e);
        }
        return null;
    }

    @Override
    public void supportCutout(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // SHORT_EDGES lets content extend into the cutout on the short screen edges. setAttributes
        // hands the changed params back to the window.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }

}
