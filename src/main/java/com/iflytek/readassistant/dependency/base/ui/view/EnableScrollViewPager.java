/*
 * A ViewPager whose swiping can be switched off. While scrollEnabled is false, touch handling and
 * interception both return false, so the pager neither pages nor takes gestures away from its
 * children.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可设置是否可以滑动的ViewPager
 *
 */
public class EnableScrollViewPager extends ViewPager {
    public EnableScrollViewPager(Context context) {
        super(context);
    }

    public EnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true, so the pager swipes like a normal ViewPager until setScrollEnabled(false)
     * is called.
     */
    private boolean scrollEnabled = true;

    /**
     * this is used to intercept scrolling of the viewPager
     *
     * @param enabled
     */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

}
