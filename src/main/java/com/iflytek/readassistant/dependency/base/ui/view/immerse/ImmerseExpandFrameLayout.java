/*
 * A FrameLayout that measures itself taller by the status bar height and then stretches every
 * child to that full height. On releases before KitKat the extra height stays 0, and only the
 * re-measure of the children happens.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;

public class ImmerseExpandFrameLayout extends FrameLayout {

    private int statusBarHeight;

    public ImmerseExpandFrameLayout(Context context) {
        this(context, null);
    }

    public ImmerseExpandFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmerseExpandFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read once at construction; it stays 0 on older releases.
        if (EnvironmentInfo.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高度额外加上状态栏高度，子View按新高度重新测量
        final int measuredHeight = getMeasuredHeight() + statusBarHeight;
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);

        // Example: a measured height of 200 with a status bar of 72 gives 272, and each child is
        // re-measured at exactly 272 with the original width spec.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
    }
}
