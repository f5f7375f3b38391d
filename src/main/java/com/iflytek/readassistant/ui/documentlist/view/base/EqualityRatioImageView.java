/*
 * Image view whose measured height follows its measured width through a fixed width-to-height
 * ratio read from XML, with both sides kept inside min and max bounds.
 */
package com.iflytek.readassistant.ui.documentlist.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

public class EqualityRatioImageView extends ImageView {

    /**
     * Width divided by height; 0 means the height is taken from the parent instead of being
     * derived.
     */
    private float ratio;

    /**
     * The bounds start at the int extremes, so clamping changes nothing unless these fields are
     * changed.
     */
    private int maxWidth = Integer.MAX_VALUE;

    private int minWidth = Integer.MIN_VALUE;

    private int maxHeight = Integer.MAX_VALUE;

    private int minHeight = Integer.MIN_VALUE;

    public EqualityRatioImageView(Context context) {
        this(context, null);
    }

    public EqualityRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取图片的XML属性（图宽高比）
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.app);
        // Reads the first attribute of the styleable array; the default of 1.0 makes the image
        // square.
        ratio = typedArray.getFloat(0, 1.0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (0 == ratio) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Example: width 300 with ratio 1.5 gives height 200; the cast drops the fraction, so
            // width 100 with ratio 3 gives 33.
            height = (int) (width / ratio);
        }
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(Math.min(Math.max(width, minWidth), maxWidth),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.min(Math.max(height, minHeight), maxHeight),
                        MeasureSpec.EXACTLY));
    }
}
