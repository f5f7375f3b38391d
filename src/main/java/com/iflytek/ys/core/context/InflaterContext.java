/*
 * Wraps a context so that layout inflation and the application context it hands out both route
 * window calls through a lenient window manager. The first request for the layout inflater clones
 * the base inflater against this wrapper and caches it. That way, views built by that inflater
 * receive this wrapper as their context. getApplicationContext returns an inner wrapper whose
 * WINDOW_SERVICE is a WindowManagerWrapper. That wrapper forwards every call to the real manager,
 * except that addView discards any Throwable.
 */
package com.iflytek.ys.core.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class InflaterContext extends ContextWrapper {

    /**
     * Stays null until the first LAYOUT_INFLATER_SERVICE request, then holds the one cloned
     * inflater returned on every later request.
     */
    private LayoutInflater inflater;

    public InflaterContext(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // cloneInContext(this) makes views inflated by this inflater get this wrapper, not
                // the base, as their context.
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    @Override
    public Context getApplicationContext() {
        // A new wrapper around the base's application context is built on every call, so two calls
        // never return the same object.
        return new WindowContextWrapper(getBaseContext().getApplicationContext());
    }

    private final class WindowContextWrapper extends ContextWrapper {

        private WindowContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Only WINDOW_SERVICE is intercepted, and each request gets a fresh
            // WindowManagerWrapper around the real manager; every other service comes from the
            // base unchanged.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }
    }

    private final class WindowManagerWrapper implements WindowManager {

        private static final String TAG = "WindowManagerWrapper";

        private final WindowManager windowManager;

        private WindowManagerWrapper(WindowManager windowManager) {
            this.windowManager = windowManager;
        }

        @Override
        public Display getDefaultDisplay() {
            return windowManager.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            windowManager.removeViewImmediate(view);
        }

        /**
         * Platform method hidden from apps; forwarded like the others.
         */
        public android.graphics.Region getCurrentImeTouchRegion() {
            return windowManager.getCurrentImeTouchRegion();
        }

        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            // Any Throwable from the platform addView, errors included, is caught and dropped, so
            // the caller gets no signal that the add failed.
            try {
                windowManager.addView(view, params);
            } catch (Throwable e) {
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            windowManager.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            windowManager.removeView(view);
        }

    }
}
