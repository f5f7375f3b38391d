/*
 * Cross-fades its two children as progress changes: one fades out while the other fades in, and
 * the reverse attribute swaps which is which.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.abs.ImmerseChildView;

public class ImmerseToggleView extends FrameLayout implements ImmerseChildView {

    private boolean reverse;

    public ImmerseToggleView(@NonNull Context context) {
        this(context, null);
    }

    public ImmerseToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImmerseToggleView);
        setReverse(ta.getBoolean(R.styleable.ImmerseToggleView_reverse, reverse));
        ta.recycle();

        onImmersePercentChange(0);
    }

    /**
     * Takes effect at the next progress change; the current alphas are not recomputed.
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public void onImmersePercentChange(float percent) {
        // With any child count other than two, the alphas are left as they are.
        if (getChildCount() != 2) {
            return;
        }
        // Example without reverse: percent 0.25 sets child 0 to 0.75 and child 1 to 0.25.
        getChildAt(reverse ? 1 : 0).setAlpha(1 - percent);
        getChildAt(!reverse ? 1 : 0).setAlpha(percent);
    }
}
