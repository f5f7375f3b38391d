/*
 * Draws a run of text as a rounded badge. getSize reserves a width estimated from the character
 * count. draw paints an optional filled rounded background, a one-pixel rounded border and the
 * text centred in that width, then puts back the paint colour and text size. draw reuses the width
 * stored by getSize, so it relies on the span being measured before it is drawn.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * 关键词搜索高亮显示圆角背景
 *
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private static final String TAG = "RoundBackgroundColorSpan";
    private int mBgColor;
    private int mTextSize;
    private int mRadius;

    /**
     * Insets, in pixels, of the rounded box from the reserved width on each side and from the
     * font's ascent and descent.
     */
    private int mXOffset = 5;
    private int mYOffset = 5;

    /**
     * Width from the most recent getSize call, reused by draw for the box and for centring the
     * text.
     */
    private int mSize;

    private int mTextColor;

    private int mStrokeColor;

    private Context mContext;

    public RoundBackgroundColorSpan(Context context,int bgColor, int strokeColor, int textColor, int textSize, int cornerRadius) {
        super();
        mContext = context;
        mBgColor = bgColor;
        mStrokeColor = strokeColor;
        mTextColor = textColor;
        mTextSize = textSize;
        mRadius = cornerRadius;
    }

    /**
     * 测量宽度（按字数乘以字号估算）
     *
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Each character is taken to be mTextSize wide; for example, 2 characters at size 30 with
        // radius 6 give 60 + 12 + 10 = 82. fm is left untouched, so the line height comes from the
        // surrounding text.
        mSize = mTextSize * (end - start) + 2 * mRadius + 2 * mXOffset;
        return mSize;
    }

    // 绘制文字
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();

        float fontSize = paint.getTextSize();
        float strokeWidth = paint.getStrokeWidth();

        // 圆角背景
        if(mContext.getResources().getColor(R.color.color_white_bg) != mBgColor) {
            paint.setColor(mBgColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // The box spans the reserved width inset by mXOffset on both sides, and vertically the
            // font's ascent to descent around baseline y, inset by mYOffset.
            RectF oval2 = new RectF(x + mXOffset, y + paint.ascent() + mYOffset, x + mSize - mXOffset, y + paint.descent() - mYOffset);
            canvas.drawRoundRect(oval2, mRadius, mRadius, paint);
        }

        // 圆角边框
        paint.setColor(mStrokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        RectF oval3 = new RectF(x + mXOffset, y + paint.ascent() + mYOffset, x + mSize - mXOffset, y + paint.descent() - mYOffset);
        canvas.drawRoundRect(oval3, mRadius, mRadius, paint);

        // 字体
        paint.setColor(mTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mTextSize);
        // Restores the caller's stroke width, changed for the border, before the text is drawn.
        paint.setStrokeWidth(strokeWidth);

        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred at x + mSize/2 and raised above the baseline by half the gap between
        // the surrounding and badge text sizes, converted by px2dip, plus one.
        float realFontSize = DimensionUtils.px2dip(mContext, (fontSize - mTextSize) / 2.0 * 1);
        canvas.drawText(text, start, end, x + mSize / 2, y - realFontSize - (float)1, paint);

        //恢复画笔属性
        paint.setColor(oldColor);
        paint.setTextSize(fontSize);
    }

}
