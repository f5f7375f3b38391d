/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled; with the flag left on it behaves as a plain GridLayoutManager.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 功能描述： 自定义GridLayoutManager,可设置是否可以滚动
 *
 */

public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so a new instance scrolls exactly as GridLayoutManager does; horizontal
     * scrolling never reads this flag.
     */
    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * Both conditions must hold, so a horizontal grid still reports false here whatever the flag
     * is.
     */
    @Override
    public boolean canScrollVertically() {
        //重写父类方法
        //scrollEnabled默认为true，与原父类方法一致，当为false时，让canScrollVertically()返回false
        return scrollEnabled && super.canScrollVertically();
    }
}
