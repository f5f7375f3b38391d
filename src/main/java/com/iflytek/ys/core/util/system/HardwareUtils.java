/*
 * Switches a view to software layer rendering and turns on window hardware acceleration, both
 * through reflection. Any exception is logged, not thrown.
 */
package com.iflytek.ys.core.util.system;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HardwareUtils {

    private static final String TAG = "HardwareUtils";

    private HardwareUtils() {
        throw new RuntimeException("should not initialize");
    }

    public static void closeLayerHardware(View view) {
        // Only releases whose version string starts with "4." are changed; all others return at
        // once.
        if (!Build.VERSION.RELEASE.startsWith("4.")) {
            return;
        }

        try {
            Method setLayerType = View.class.getDeclaredMethod("setLayerType", int.class,
                    Paint.class);
            setLayerType.setAccessible(true);

            Field layerFiled = View.class.getDeclaredField("LAYER_TYPE_SOFTWARE");
            layerFiled.setAccessible(true);

            // The static constant is read with a null target and passed as the layer type,
            // together with a null Paint.
            setLayerType.invoke(view, layerFiled.getInt(null), null);

        } catch (Exception e) {
            Logging.e(TAG, "closeLayerHardware()", e);
        }

    }

    public static void openHardwareAccelerate(Window window) {
        Logging.d(TAG, "openHardwareAccelarate()");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        try {
            Class<?> windowClazz = Class.forName("android.view.WindowManager$LayoutParams");

            Field flagField = windowClazz.getDeclaredField("FLAG_HARDWARE_ACCELERATED");
            // Flag and mask come from the same field, so setFlags changes only the
            // hardware-acceleration bit and leaves the other window flags as they were.
            Field maskField = windowClazz
                    .getDeclaredField("FLAG_HARDWARE_ACCELERATED");

            int flag = flagField.getInt(null);
            int mask = maskField.getInt(null);

            Method setFlags = Window.class.getDeclaredMethod("setFlags", int.class, int.class);
            setFlags.invoke(window, flag, mask);
        } catch (Exception e) {
            Logging.e(TAG, "openHardwareAccelarate()", e);
        }

    }

}
