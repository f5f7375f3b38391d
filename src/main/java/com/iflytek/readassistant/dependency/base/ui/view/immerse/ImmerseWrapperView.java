/*
 * A FrameLayout that owns an ImmerseParentHelper over itself and exposes it through
 * ImmerseScrollCallback. setScrollOffset sets the scroll range, scrollToOffset sets the threshold,
 * and getScrollRatio feeds in a scroll position and returns the progress sent to the immerse
 * children below it.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.callback.ImmerseScrollCallback;

public class ImmerseWrapperView extends FrameLayout implements ImmerseScrollCallback {

    private ImmerseParentHelper parentHelper;

    public ImmerseWrapperView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Created before the attributes are read, since the setter calls below go through it.
        this.parentHelper = new ImmerseParentHelper(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseWrapperView);
        // Defaults of 1 and 0 match the helper's own; a range attribute of 0 is ignored by the
        // helper, which keeps 1.
        final int scrollRange = ta.getDimensionPixelSize(
                R.styleable.ImmerseWrapperView_scrollRange, 1);
        final int scrollThreshold = ta.getDimensionPixelSize(
                R.styleable.ImmerseWrapperView_scrollThreshold, 0);
        setScrollOffset(scrollRange);
        scrollToOffset(scrollThreshold);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Position 0 never exceeds the threshold, so this sends 0. As the first dispatch, it also
        // collects the children, which all exist once inflation has finished.
        super.onFinishInflate();
        // 布局加载完成后将子View的进度置为初始状态
        getScrollRatio(0);
    }

    @Override
    public void setScrollOffset(int range) {
        parentHelper.setScrollRange(range);
    }

    @Override
    public void scrollToOffset(int threshold) {
        parentHelper.setScrollThreshold(threshold);
    }

    @Override
    public float getScrollRatio(int scrollY) {
        return parentHelper.onScrollChange(scrollY);
    }
}
