package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Stands in for PtrFrameLayout.tryScrollBackToPosition(int, int) of the modified ultra-ptr the app
 * was built with: served ultra-ptr 1.0.11 keeps that scroll in its private ScrollChecker, which is
 * asked here to scroll the content back to the given offset.
 */
final class PtrScroller {
    private static final String TAG = "PtrScroller";

    private PtrScroller() {
    }

    static void tryScrollBackToPosition(PtrFrameLayout frame, int position, int duration) {
        try {
            Field field = PtrFrameLayout.class.getDeclaredField("mScrollChecker");
            field.setAccessible(true);
            Object scrollChecker = field.get(frame);
            Method method = scrollChecker.getClass().getMethod("tryToScrollTo", int.class, int.class);
            method.setAccessible(true);
            method.invoke(scrollChecker, position, duration);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "tryScrollBackToPosition()| error happened", e);
        }
    }
}
