/*
 * Makes the pager's height follow the current page. After the normal ViewPager measure, the child
 * at the current item's index is measured again with the pager's own specs. resolveHeight then
 * picks the final height from that child's measured height and the parent's height mode, while the
 * width from the standard measure is kept.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自动高度的ViewPager,ViewPager高度自动适应当前View的大小
 */
public class AutoHeightViewPager extends EnableScrollViewPager {
    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View view = getChildAt(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);//调用此方法后才能取得当前页的测量高度
        }

        setMeasuredDimension(getMeasuredWidth(),
                resolveHeight(heightMeasureSpec, view));
    }

    /**
     * EXACTLY keeps the parent's size. AT_MOST caps the child's height: a 300px child under
     * AT_MOST 200 gives 200. UNSPECIFIED uses the child's height unchanged. With no child, both
     * non-exact modes give 0.
     */
    private int resolveHeight(int heightMeasureSpec, View view) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            // Use the height the parent want us to have
            result = heightSize;
        } else {
            int childHeight = view != null ? view.getMeasuredHeight() : 0;
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(childHeight, heightSize);
            } else {
                result = childHeight;
            }
        }
        return result;
    }

    /**
     * Measures the view with no size limit in either direction, so its measured width and height
     * become its natural size.
     */
    public void measureUnspecified(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int measureWidth = view.getMeasuredWidth();
        int measureHeight = view.getMeasuredHeight();
    }

}
