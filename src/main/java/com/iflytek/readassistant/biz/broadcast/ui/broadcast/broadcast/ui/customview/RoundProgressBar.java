/*
 * Circular progress view that draws a background ring, then either a stroke arc or a filled wedge
 * for the progress, plus an optional centered percentage. Appearance is read from styled
 * attributes at construction. setProgress clamps the value and requests a redraw through
 * postInvalidate, which works from any thread. The color and size setters only store values until
 * the next draw. The circle is centered at half the width on both axes, so the height is not used.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.R;

/**
 * 圆形进度条
 * 
 */

public class RoundProgressBar extends View {
    private Paint paint = new Paint();
    // 圆环颜色
    private int roundColor;
    // 圆环进度颜色
    private int roundProgressColor;

    // 中间进度百分比的字符串的颜色
    private int textColor;
    // 中间进度百分比的字符串的字体
    private float textSize;
    // 圆环的宽度
    private float roundWidth;
    // 最大进度
    private int max;
    // 当前进度
    private int progress;
    // 是否显示中间的进度
    private boolean textIsDisplayable;
    // 设置进度的风格，实心或者空心
    private int style;

    public static final int STYLE_FILL = 1;
    public static final int STYLE_STROKE = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values are read by position within the RoundProgressBar styleable array, and the
        // defaults shown apply when an attribute is absent; the textSize and roundWidth defaults
        // are in pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // 读取圆环颜色
        roundColor = ta.getColor(3, Color.RED);
        // 读取圆环进度颜色
        roundProgressColor = ta.getColor(4, Color.GREEN);

        textColor = ta.getColor(0, Color.GREEN);
        textSize = ta.getDimension(1, 15);

        roundWidth = ta.getDimension(5, 5);
        max = ta.getInteger(2, 100);
        textIsDisplayable = ta.getBoolean(7, true);
        style = ta.getInt(6, 0);

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a width of 100 and a roundWidth of 5, the center is (50, 50) and the radius is (int)
        // 47.5 = 47, so the stroke's outer edge meets the view's edge.
        int centreX = getWidth() / 2;
        // 获取圆心的y坐标
        int centreY = centreX;
        // 圆环的半径
        int radius = (int) (centreX - roundWidth / 2);
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreY, radius, paint);
        
        // 绘制中间的进度百分比
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");

        // The percentage is drawn only in stroke style and never at 0 percent; the baseline is
        // moved down by half the text size to center the text roughly.
        if (textIsDisplayable && percent != 0 && style == STYLE_STROKE) {
            canvas.drawText(percent + "%", centreX - textWidth / 2, centreY + textSize / 2, paint);
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(centreX - radius, centreY - radius, centreX
                + radius, centreY + radius);
        // Sweeps use integer math. For progress 30 of max 100, stroke style draws a 108 degree arc
        // from the 3 o'clock position. Fill style draws a wedge from 18 degrees sweeping 252, so
        // the filled part shrinks as progress grows.
        switch (style) {
            case STYLE_STROKE:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            case STYLE_FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawArc(oval, 360 * progress / max - 90, 360 - 360 * progress / max, true,
                        paint);
                break;
            default:
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Changing max does not clamp the current progress and does not trigger a redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Values above max are clamped, so setProgress(150) with max 100 stores 100; negative values
     * throw.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getRoundColor() {
        return roundColor;
    }

    /**
     * These setters change the field only, and the new value shows on the next draw, for example
     * after setProgress.
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
