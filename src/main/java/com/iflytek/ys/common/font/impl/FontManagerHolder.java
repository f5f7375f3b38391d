/*
 * Keeps the current font scale and applies it. Views resized by this class are TextViews with a
 * stored FontSizeAttr and views that implement FontScalable, handled directly or through a
 * recursive walk. applyScale changes the scale, persists it when init has run, and dispatches a
 * reset to the registered handlers. It then reports the outcome to the caller's listener.
 */
package com.iflytek.ys.common.font.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ys.common.font.FontEventHandler;
import com.iflytek.ys.common.font.FontManager;
import com.iflytek.ys.common.font.FontScalable;
import com.iflytek.ys.common.font.FontSizeAttr;
import com.iflytek.ys.common.font.observer.FontCallback;
import com.iflytek.ys.common.font.observer.ObserverList;
import com.iflytek.ys.common.font.util.FontLog;

/**
 * The one FontManager. It keeps the current scale (1.0 until init or applyScale; saved in the
 * "ys_font" preferences so init restores it), resizes TextViews that carry a FontSizeAttr and
 * views that are FontScalable, and tells every registered FontEventHandler when the scale changes.
 */
public final class FontManagerHolder implements FontManager {

    private static final String TAG = "FontManagerHolder";
    static final String PREFS_NAME = "ys_font";
    static final String KEY_SCALE = "scale";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance;
     * concurrent first calls create one object.
     */
    private static volatile FontManagerHolder instance;

    public static FontManagerHolder getInstance() {
        if (instance == null) {
            synchronized (FontManagerHolder.class) {
                if (instance == null) {
                    instance = new FontManagerHolder();
                }
            }
        }
        return instance;
    }

    private final ObserverList<FontEventHandler> observers = new ObserverList<>();
    /**
     * Volatile, so a scale set on one thread is seen by readers on other threads.
     */
    private volatile float scale = 1.0f;
    /**
     * Stays null until init is called with a non-null context; until then, new scales are not
     * persisted.
     */
    private SharedPreferences prefs;

    private FontManagerHolder() {
    }

    @Override
    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is preferred; the given context is used only when
        // getApplicationContext returns null.
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        float saved = prefs.getFloat(KEY_SCALE, 1.0f);
        // A missing key gives 1.0. A stored value of 0 or less is ignored, so the scale keeps its
        // value.
        if (saved > 0) {
            scale = saved;
        }
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void applyToView(View view, boolean recursive) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            applyToTextView((TextView) view);
        }
        if (view instanceof FontScalable) {
            ((FontScalable) view).setTextScale(scale);
        }
        // A TextView that is also FontScalable receives both updates. Child views are visited
        // depth-first.
        if (recursive && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToView(group.getChildAt(i), true);
            }
        }
    }

    @Override
    public void applyScale(float newScale, FontScalable listener) {
        // A non-positive scale is rejected before anything changes; the listener gets
        // setWidthScale.
        if (newScale <= 0) {
            if (listener != null) {
                listener.setWidthScale(newScale);
            }
            return;
        }
        try {
            // The scale is assigned before persisting and dispatching, so handlers read the new
            // value through getScale.
            scale = newScale;
            if (prefs != null) {
                // apply() writes asynchronously.
                prefs.edit().putFloat(KEY_SCALE, newScale).apply();
            }
            dispatch(new ResetFontCallback(this), "applyScale", newScale);
        } catch (RuntimeException e) {
            FontLog.error(TAG, "applyScale() failed", e);
            if (listener != null) {
                listener.setWidthScale(newScale);
            }
            return;
        }
        if (listener != null) {
            // On success, setTextScale is called and then setLineScale, both with the new scale.
            listener.setTextScale(newScale);
            listener.setLineScale(newScale);
        }
    }

    @Override
    public void applyToTextView(TextView textView) {
        FontSizeAttr attr = FontAttrStore.getFontAttr(textView);
        if (attr != null) {
            attr.apply(textView, scale);
        }
    }

    @Override
    public void register(FontEventHandler listener) {
        // Null handlers are ignored.
        if (listener != null) {
            observers.register(listener);
        }
    }

    @Override
    public void unregister(FontEventHandler listener) {
        observers.unregister(listener);
    }

    @Override
    public void dispatch(FontCallback<FontEventHandler> callback, String message, Object... objects) {
        observers.dispatch(callback, message, objects);
    }
}
