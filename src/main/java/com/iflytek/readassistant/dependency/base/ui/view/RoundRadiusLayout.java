/*
 * Clips a FrameLayout and its children to a rounded rectangle whose four corners can have their
 * own radii. The radii come from XML attributes or the setters, and each is clamped to zero or
 * more. onLayout turns them into a Path sized to the view, and draw clips the canvas to that path
 * before the normal drawing. A corner with radius 0 falls back to the shared default radius, and
 * every radius is capped at half the shorter side.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 四角不同半径的圆角视图容器
 */

public class RoundRadiusLayout extends FrameLayout {

    private static final String TAG = "RoundRadiusLayout";

    /**
     * 左上角半径
     */
    private int topLeftRadius;
    /**
     * 右上角半径
     */
    private int topRightRadius;
    /**
     * 左下角半径
     */
    private int bottomLeftRadius;
    /**
     * 右下角半径
     */
    private int bottomRightRadius;
    /**
     * 未单独设置半径的角所使用的默认半径
     */
    private int radius;

    /**
     * Created in the first onLayout and rebuilt on each later layout, so radius setters show up
     * only after the next layout.
     */
    private Path clipPath;

    private float[] cornerRadii  = new float[8];

    private RectF bounds = new RectF();

    public RoundRadiusLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // A ViewGroup that will not draw can have dispatchDraw called in place of draw, which
        // would skip the overridden draw and its clipping.
        setWillNotDraw(false);
        // Draws on a software layer, where Canvas.clipPath is supported on all API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.RoundRadiusLayout);
        setTopLeftRadius(style.getDimensionPixelSize(R.styleable.RoundRadiusLayout_topLeftRadius, 0));

        setTopRightRadius(style.getDimensionPixelSize(R.styleable.RoundRadiusLayout_topRightRadius, 0));

        setBottomLeftRadius(style.getDimensionPixelSize(R.styleable.RoundRadiusLayout_bottomLeftRadius, 0));

        setBottomRightRadius(style.getDimensionPixelSize(R.styleable.RoundRadiusLayout_bottomRightRadius, 0));

        setRadius(style.getDimensionPixelSize(R.styleable.RoundRadiusLayout_radius, 0));

        style.recycle();
    }

    public void setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius < 0 ? 0: topLeftRadius;
    }

    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius < 0 ? 0: topRightRadius;
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius < 0 ? 0: bottomLeftRadius;
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius < 0 ? 0: bottomRightRadius;
    }

    public void setRadius(int radius) {
        this.radius = radius < 0 ? 0 : radius;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        int width = getWidth();
        int height = getHeight();

        // Example: a 200x100 view gives maxRadius 50, so a topLeftRadius of 80 is drawn as 50.
        int shortSideLen = Math.min(width, height);
        int maxRadius = shortSideLen / 2;

        int topLeft = Math.min(topLeftRadius, maxRadius);
        int topRight = Math.min(topRightRadius, maxRadius);
        int bottomLeft = Math.min(bottomLeftRadius, maxRadius);
        int bottomRight = Math.min(bottomRightRadius, maxRadius);
        // cornerRadii holds an x,y pair per corner, and any corner left at 0 takes this default.
        // For example, topLeft 0 with radius 20 sets both of that corner's entries to 20.
        int defaultRadius = Math.min(radius, maxRadius);

        //组装数组的时候按照坐标顺时针顺序组装，左上、右上、右下、左下
        cornerRadii[0] = cornerRadii[1] = topLeft > 0 ? topLeft : defaultRadius;
        cornerRadii[2] = cornerRadii[3] = topRight > 0 ? topRight : defaultRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRight > 0 ? bottomRight : defaultRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeft > 0 ? bottomLeft : defaultRadius;

        // The rectangle starts at 0,0 rather than at the left/top layout arguments, because the
        // canvas in draw uses the view's own coordinates.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;

        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {

        // Before the first layout clipPath is null, so neither the background nor the children are
        // drawn.
        if (clipPath != null) {
            canvas.save();
            // If clipping throws, the error is only logged and the content still draws, unclipped.
            try {
                canvas.clipPath(clipPath);
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "draw()| error happened", e);
            }
            super.draw(canvas);
            // Pairs with save so the clip does not carry over to whatever is drawn later on the
            // same canvas.
            canvas.restore();
        }
    }
}
