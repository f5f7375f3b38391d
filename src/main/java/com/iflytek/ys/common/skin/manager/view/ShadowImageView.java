/*
 * Draws an ImageView whose current drawable is tinted with a multiply color filter. setTintColor
 * stores the filter and marks it unapplied. The next onDraw puts it on the drawable and keeps a
 * weak reference to that drawable, so a drawable swapped in later is noticed and filtered again
 * before drawing.
 */
package com.iflytek.ys.common.skin.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ShadowImageView extends ImageView {
    /**
     * Starting as true keeps onDraw from applying the still-null filter until setTintColor has
     * been called.
     */
    private boolean colorFilterApplied = true;// set true as init value
    private PorterDuffColorFilter colorFilter;
    private WeakReference<Drawable> appliedDrawable = null;

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context) {
        this(context, null);
    }


    public void setTintColor(int color) {
        colorFilterApplied = false;
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable drawable = getDrawable();
        // This is an identity check, so any new drawable (or a collected old one) forces the
        // filter to be reapplied.
        if (appliedDrawable != null && drawable != appliedDrawable.get()) {
            colorFilterApplied = false;
        }
        // With no drawable the flag stays false, so the filter is applied on the first draw after
        // an image is set.
        if (!colorFilterApplied && drawable != null) {
            drawable.setColorFilter(colorFilter);
            appliedDrawable = new WeakReference<>(drawable);
            colorFilterApplied = true;
        }
        super.onDraw(canvas);
    }
}
