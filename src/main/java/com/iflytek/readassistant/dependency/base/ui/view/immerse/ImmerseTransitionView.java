/*
 * Fades its single child in as progress rises, or out when reverse is set, and stops handling
 * touches while that child is fully transparent.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.abs.ImmerseChildView;

public class ImmerseTransitionView extends FrameLayout implements ImmerseChildView {

    private boolean reverse;

    public ImmerseTransitionView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseTransitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseTransitionView);
        setReverse(ta.getBoolean(R.styleable.ImmerseTransitionView_reverse, reverse));
        ta.recycle();

        onImmersePercentChange(0);
    }

    /**
     * Takes effect at the next progress change.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void onImmersePercentChange(float percent) {
        if (getChildCount() != 1) {
            return;
        }
        // Example: percent 0.3 gives alpha 0.3, or 0.7 with reverse.
        getChildAt(0).setAlpha(reverse ? 1 - percent : percent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Alpha is exactly 0 at percent 0, or at percent 1 with reverse. Returning false leaves
        // the touch unhandled here instead of letting the hidden child take it.
        if (getChildCount() == 1 && getChildAt(0).getAlpha() == 0) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
