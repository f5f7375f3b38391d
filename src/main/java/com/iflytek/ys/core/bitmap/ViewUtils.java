/*
 * Static view helpers for touch hit-testing, setting text or a fallback visibility, moving a view
 * to a new parent, and adding top padding.
 */
package com.iflytek.ys.core.bitmap;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.TextView;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class ViewUtils {
    private static final String TAG = "ViewUtils";

    private ViewUtils() {
        throw new RuntimeException("should not initialize");
    }

    public static boolean isTouchInView(MotionEvent ev, View view) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE) {
            return false;
        }

        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;

        int[] local = new int[2];
        // Raw event coordinates are measured on the screen, so the view's screen position is used
        // rather than its layout position.
        view.getLocationOnScreen(local);

        l = local[0];
        t = local[1];
        r = l + view.getWidth();
        b = t + view.getHeight();

        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        // Bounds are inclusive on every side: a 50x30 view at screen (100, 200) accepts x from 100
        // to 150 and y from 200 to 230. INVISIBLE views are still tested; only GONE returns false.
        if (rawX >= l && rawX <= r && rawY >= t && rawY <= b) {
            return true;
        }

        return false;
    }

    public static void setTextOrHide(TextView textView, String text) {
        setTextOrVisibility(textView, text, View.GONE);
    }

    public static void setTextOrVisibility(TextView textView, String text, int visibility) {
        if (textView == null) {
            return;
        }

        // Empty text applies the caller's visibility and leaves the text unchanged; non-empty text
        // is set and the view is made VISIBLE.
        if (StringUtils2.isEmpty(text)) {
            textView.setVisibility(visibility);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void addViewSafely(ViewGroup newParent, View child, LayoutParams lp) {
        if (newParent == null || child == null) {
            return;
        }

        // 如果当前的parent恰好就是新的parent，那么无需任何操作
        ViewParent viewParent = child.getParent();
        if (viewParent == newParent) {
            SdkLog.debug(TAG, "addViewSafely()| view view parent right, do nothing");
            return;
        }

        // 如果当前的parent不为空，先remove
        viewParent = child.getParent();
        // A view can have only one parent, and adding a view that already has one throws, so it is
        // detached first; the old parent is cast to ViewGroup.
        if (viewParent != null) {
            ViewGroup lastParent = (ViewGroup) viewParent;
            lastParent.removeView(child);
        }

        // 添加进入新的parent
        if (lp != null) {
            newParent.addView(child, lp);
        } else {
            newParent.addView(child);
        }
    }

    public static void addPaddingTop(View v, int paddingTop) {
        if (v == null) {
            return;
        }

        // Adds to the existing top padding and keeps the other three sides; a negative value
        // reduces the top padding.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + paddingTop, v.getPaddingRight(),
                v.getPaddingBottom());
    }
}
