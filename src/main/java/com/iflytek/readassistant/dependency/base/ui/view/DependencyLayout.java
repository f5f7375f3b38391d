/*
 * Keeps a fixed aspect ratio for a single child. After FrameLayout's normal measure, one side is
 * recomputed from the other side times ratio, the child is measured at exactly that size, and
 * layout stretches the child to fill the container. Both dependWidth and ratio come from XML
 * attributes, with defaults of false and 1.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 在测量完成后强制维持宽高之比的layout容器，以宽或高为基准，只容纳一个子布局。在layout后大小会被拉伸与child相同
 */
public class DependencyLayout extends FrameLayout {
    private boolean dependWidth = false;// true:依赖宽来测量高，false:依赖高来测量宽
    private float ratio = 1;// 被计算边与所依赖边的比例

    public DependencyLayout(Context context) {
        this(context, null);
    }

    public DependencyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DependencyLayout);
        dependWidth = a.getBoolean(R.styleable.DependencyLayout_dependWidth, dependWidth);
        ratio = a.getFloat(R.styleable.DependencyLayout_dependencyRatio, ratio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // More than one child throws an exception, because measure and layout only handle child 0.
        if(getChildCount()>1){
            throw new IllegalStateException("EqualSideLayout can only have one child.");
        }

        // 对所有空间进行一次粗略测量，为中心部件的大小打好基础
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: with dependWidth true, width 300 and ratio 0.5, the height becomes 150. With
        // dependWidth false, height 200 and ratio 1.5, the width becomes 300. The parent's spec
        // for the derived side is not consulted.
        if(dependWidth){
            height = Math.round(width*ratio);
        }else {
            width = Math.round(height*ratio);
        }

        View child = getChildAt(0);
        if(child!=null){
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if(child!=null){
            // Places the child at the origin at the full measured size, without applying padding
            // or gravity.
            child.layout(0,0,getMeasuredWidth(),getMeasuredHeight());
        }
    }
}
