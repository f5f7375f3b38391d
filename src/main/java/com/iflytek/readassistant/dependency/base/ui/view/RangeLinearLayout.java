/*
 * Caps a LinearLayout's measured size. After the normal measure, width and height are each clamped
 * to max_width and max_height from XML. Both default to Integer.MAX_VALUE, which leaves the size
 * unchanged.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;

public class RangeLinearLayout extends LinearLayout {
    private int maxHeight;
    private int maxWidth;

    public RangeLinearLayout(Context context){
        this(context,null);
    }

    public RangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeLinearLayout);
        maxHeight = (int) a.getDimension(R.styleable.RangeLinearLayout_max_height, Integer.MAX_VALUE);
        maxWidth = (int) a.getDimension(R.styleable.RangeLinearLayout_max_width, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量后将宽高限制在最大值以内
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: a measured height of 500 with maxHeight 300 becomes 300. Children were measured
        // against the larger size and are not measured again.
        if(height>maxHeight){
            height = maxHeight;
        }
        if(width>maxWidth){
            width = maxWidth;
        }

        setMeasuredDimension(width, height);

    }

    /**
     * Both setters only store the new limit. It applies at the next measure pass, which these
     * setters do not request.
     */
    public void setMaxWidth(int maxWidth){
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
